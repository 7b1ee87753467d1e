/*
 * Models an association axiom whose dependent is a class, linked through an object property. The
 * determinant, participation, origin and axiom type are stored in the superclass. hashCode and
 * equals first combine the inherited fields and then add dependent and property.
 * getOntoAxiomString appends the property and dependent short IRIs to the inherited text of
 * determinant and participation.
 */
package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoObjectPropertyI;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * An axiom represents an association relation between concepts. It can be
 * represented as follow: determinant --> dependent Example: Child SUBPART_OF
 * Person (Child --> Person) Thus, we call here, determinant, the left hand side
 * and the dependent the right hand side.
 *
 */
public final class OntoAxiomClassAssociation extends OntoAxiomAssociation<OntoAxiomClassAssociation>
		implements OntoAxiomClassAssociationI {
	/** The dependent concept */
	private final OntoClassI dependent;

	/** Property of the association */
	private final OntoObjectPropertyI property;

	/**
	 * The superclass is built first, so property and dependent are assigned after it has stored
	 * the determinant and participation; the null checks below run only when the JVM has
	 * assertions enabled.
	 */
	public OntoAxiomClassAssociation(OntoAxiomOrigin axiomOrigin, OntoAxiomType axiomType, OntoObjectPropertyI property,
			OntoClassI determinant, Participation participation, OntoClassI dependent) {
		super(axiomOrigin, axiomType, determinant, participation);
		this.property = property;
		this.dependent = dependent;

		// Checking for null
		assert (determinant != null) : OntoAxiomClassAssociation.class.getName() + ": Determinant is null";
		assert (this.property != null) : OntoAxiomClassAssociation.class.getName()
				+ ": Property is null for the axiom having " + this.getOntoDeterminant() + " "
				+ this.getOntoDependent();
		assert (this.dependent != null) : OntoAxiomClassAssociation.class.getName()
				+ ": Dependent is null for the axiom having " + this.getOntoDeterminant() + " " + this.getProperty();
		assert (participation != null) : OntoAxiomClassAssociation.class.getName()
				+ ": Participation is null for the axiom having " + this.getOntoDeterminant() + " " + this.getProperty()
				+ " " + this.getOntoDependent();
	}

	@Override
	public OntoClassI getOntoDependent() {
		return dependent;
	}

	@Override
	public OntoObjectPropertyI getProperty() {
		return property;
	}

	@Override
	public String getOntoAxiomString() {
		// For determinant Child, property partOf and dependent Person this gives "Child", then the
		// participation text from Participation.getParticipationString, then "partOf Person",
		// separated by spaces.
		return super.getOntoAxiomString() + " " + property.getIri().getShortIri() + " "
				+ dependent.getIri().getShortIri();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Adds dependent and then property to the inherited hash, so objects that are equal under
		// equals also get the same hash.
		result = prime * result + ((dependent == null) ? 0 : dependent.hashCode());
		result = prime * result + ((property == null) ? 0 : property.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// super.equals already requires the same runtime class and equal origin, axiom type,
		// determinant and participation; only dependent and property are left to compare.
		if (!super.equals(obj))
			return false;
		if (obj == null || getClass() != obj.getClass())
			return false;
		OntoAxiomClassAssociation other = (OntoAxiomClassAssociation) obj;

		return new EqualsBuilder() //
				.append(this.dependent, other.dependent) //
				.append(this.property, other.property) //
				.isEquals();
	}

	@Override
	public String toString() {
		// Builds a multi-line dump in which the inherited fields come first, followed by property,
		// dependent, origin and annotations.
		return "OntoAxiomClass [\n" + super.toString() + "\n  property=" + property + "\n  dependent=" + dependent
				+ "\n  axiomOrigin=" + super.getAxiomOrigin() + "  annotations=" + super.getAnnotations() + "]";
	}

}
