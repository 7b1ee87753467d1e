package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.dic.MontoEntityType;

/**
 * An ontological concept, declared in the ontology or generated from a class expression.
 */
public class OntoClass extends OntoEntity implements OntoClassI {
	/** How the class arose */
	private final OntoClassOrigin ontoClassOrigin;

	public OntoClass(OntoClassOrigin ontoClassOrigin, OntoIriI iri) {
		// The catalog type is fixed here. The origin is kept apart and plays no part in equality,
		// which depends on the IRI alone.
		super(MontoEntityType.ONTOCLASS, iri);
		this.ontoClassOrigin = ontoClassOrigin;
	}

	@Override
	public OntoClassOrigin getOntoClassOrigin() {
		return ontoClassOrigin;
	}

	@Override
	public String toString() {
		return "OntoClass [origin=" + ontoClassOrigin + ", " + super.toString() + "]";
	}
}
