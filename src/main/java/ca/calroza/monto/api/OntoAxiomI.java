/*
 * Base axiom contract: an origin tag, annotations, and a text form that MontoFilter writes into
 * its log lines.
 */
package ca.calroza.monto.api;

/**
 * Describe a ontology axiom
 *
 */
public interface OntoAxiomI {
  public enum OntoAxiomOrigin {
    DECLARED, UNION_AXIOM, INTERSECTION_AXIOM,DISJOINT_AXIOM,PROPERTY_AXIOM,MERGED_AXIOM, SUPERCLASS_AXIOM;
  }

  public OntoAxiomOrigin getAxiomOrigin();

  public OntoAnnotationCollectionI getAnnotations();

  public void addAnnotation(OntoAnnotationI ontoAnnotationI);

  public String getOntoAxiomString();

}
