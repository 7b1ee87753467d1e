package ca.calroza.monto.api;

/**
 * Describe an association of an ontology axiom
 * 
 */

public interface OntoAxiomAssociationI extends OntoAxiomI {

	/**
	 * EQUIVALENT and ASSOCIATION are the two kinds of association axiom this interface exposes
	 * through getAxiomType.
	 */
	public enum OntoAxiomType {
		EQUIVALENT, ASSOCIATION
	}

	/**
	 * Return the type of ontology association
	 * 
	 * @return the type
	 */
	public OntoAxiomType getAxiomType();

	/**
	 * Return the determinant concept of the axiom
	 * 
	 * @return the OntoDeterminant
	 */
	public OntoClassI getOntoDeterminant();

	/**
	 * Return the relations use by axiom
	 * 
	 * @return the Property
	 */
	public OntoPropertyI getProperty();

	/**
	 * Return the multiplicity (Participation) of the association
	 * 
	 * @return Participation
	 */
	public ParticipationI getParticipation();

}
