package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAxiomClassInheritanceI;
import ca.calroza.monto.api.OntoClassI;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * An axiom represents an association relation between concepts. It can be
 * represented as follow: determinant --> dependent Example: Child SUBPART_OF
 * Person (Child --> Person) Thus, we call here, determinant, the left hand side
 * and the dependent the right hand side.
 *
 */
public final class OntoAxiomClassInheritance extends OntoAxiom<OntoAxiomClassInheritance> implements
		OntoAxiomClassInheritanceI {
	/** The determinant concept */
	private final OntoClassI determinant;

	/** The dependent concept */
	private final OntoClassI dependent;

	/**
	 * The determinant is the subclass and the dependent is the superclass, as the ISA text below
	 * shows.
	 */
	public OntoAxiomClassInheritance(OntoAxiomOrigin axiomOrigine, OntoClassI determinant, OntoClassI dependent) {
		super(axiomOrigine);
		this.determinant = determinant;
		this.dependent = dependent;

		// Checking for null
		assert (this.determinant != null) : OntoAxiomClassInheritance.class.getName() + ": Determinant is null";
		// As with the other axioms, these null checks depend on assertions being enabled.
		assert (this.dependent != null) : OntoAxiomClassInheritance.class.getName()
				+ ": Dependent is null for the axiom having " + this.getOntoDeterminant();
	}

	@Override
	public OntoClassI getOntoDeterminant() {
		return determinant;
	}

	@Override
	public OntoClassI getOntoDependent() {
		return dependent;
	}

	@Override
	public String getOntoAxiomString() {
		// For example, a determinant "Child" and a dependent "Person" give "Child ISA Person".
		return this.getOntoDeterminant().getIri().getShortIri() + " ISA "
				+ this.getOntoDependent().getIri().getShortIri();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((dependent == null) ? 0 : dependent.hashCode());
		result = prime * result + ((determinant == null) ? 0 : determinant.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Equality is on origin, subclass and superclass; annotations are ignored, as in the base
		// class.
		if (!super.equals(obj))
			return false;
		if (obj == null || getClass() != obj.getClass())
			return false;
		OntoAxiomClassInheritance other = (OntoAxiomClassInheritance) obj;

		return new EqualsBuilder() //
				.append(this.dependent, other.dependent) //
				.append(this.determinant, other.determinant) //
				.isEquals();
	}

	@Override
	public String toString() {
		return "ISA [\n subclass=" + determinant + "\n superclass=" + dependent + "\n axiomOrigin="
				+ super.getAxiomOrigin() + "]";
	}

}
