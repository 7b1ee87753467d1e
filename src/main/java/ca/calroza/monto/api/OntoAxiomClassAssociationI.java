package ca.calroza.monto.api;

/**
 * Describe a class ontology association
 * 
 */
public interface OntoAxiomClassAssociationI extends OntoAxiomAssociationI {

	/**
	 * Return the relation use by the class OntoAxiomI
	 * 
	 * @return the OntoProperty
	 */
	@Override
	public OntoObjectPropertyI getProperty();

	/**
	 * Return the dependent concept of the OntoAssociation
	 * 
	 * @return the OntoDependent
	 */
	public OntoClassI getOntoDependent();

}
