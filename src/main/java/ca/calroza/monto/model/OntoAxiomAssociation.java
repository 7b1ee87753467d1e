package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.ParticipationI;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * An axiom represents an association relation between concepts. It can be
 * represented as follow: determinant --> dependent Example: Child SUBPART_OF
 * Person (Child --> Person) Thus, we call here, determinant, the left hand side
 * and the dependent the right hand side.
 *
 */
public abstract class OntoAxiomAssociation<T extends OntoAxiomAssociationI> extends OntoAxiom<T> implements OntoAxiomAssociationI {
	/** The axiom type */
	private final OntoAxiomType axiomType;

	/** The determinant concept */
	private final OntoClassI determinant;

	/** The association participation */
	private final Participation participation;

	/**
	 * Subclasses add the property and dependent; this class holds the parts that every association
	 * shares.
	 */
	public OntoAxiomAssociation(OntoAxiomOrigin axiomOrigin, OntoAxiomType axiomType, OntoClassI determinant,
			Participation participation) {
		super(axiomOrigin);
		this.axiomType = axiomType;
		this.determinant = determinant;
		this.participation = participation;
	}

	@Override
	public OntoAxiomType getAxiomType() {
		return axiomType;
	}

	@Override
	public OntoClassI getOntoDeterminant() {
		return determinant;
	}

	@Override
	public ParticipationI getParticipation() {
		return participation;
	}

	@Override
	public String getOntoAxiomString() {
		// Gives the determinant short IRI followed by the participation text; the class
		// association subclass appends the property and dependent after it.
		return determinant.getIri().getShortIri() + " " + participation.getParticipationString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((axiomType == null) ? 0 : axiomType.hashCode());
		result = prime * result + ((determinant == null) ? 0 : determinant.hashCode());
		result = prime * result + ((participation == null) ? 0 : participation.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The superclass check already covers the exact-class test and the axiom origin, so the
		// check below only guards against a null.
		if (!super.equals(obj))
			return false;
		if (obj == null || getClass() != obj.getClass())
			return false;
		OntoAxiomAssociation<?> other = (OntoAxiomAssociation<?>) obj;

		// Participation is compared with equals, so it needs a value-based equals for two matching
		// axioms to be found equal.
		return new EqualsBuilder() //
				.append(this.axiomType, other.axiomType) //
				.append(this.determinant, other.determinant) //
				.append(this.participation, other.participation) //
				.isEquals();
	}

	@Override
	public String toString() {
		return "  axiomType=" + axiomType + "\n  determinant=" + determinant + "\n  participation=" + participation;
	}
}
