/*
 * Ontology class tagged with an origin; MontoFilter lets configuration pick only DECLARED classes
 * by IRI.
 */
package ca.calroza.monto.api;

/**
 * Describe an ontological concept
 *
 */
public interface OntoClassI extends OntoEntityI {
	public enum OntoClassOrigin {
		DECLARED, PROPERTY_CLASS, UNION_CLASS, INTERSECTION_CLASS;
	}

	public OntoClassOrigin getOntoClassOrigin();


}
