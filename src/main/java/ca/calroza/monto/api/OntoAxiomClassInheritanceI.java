package ca.calroza.monto.api;

/**
 * Describe an ontology association class
 * 
 */
public interface OntoAxiomClassInheritanceI extends OntoAxiomInheritanceI {
	
	/**
	 * Return the SuperClass of inheritance relation
	 * 
	 * @return the OntoDeterminant
	 */
	public OntoClassI getOntoDeterminant();

	/**
	 * Return the SubClass of inheritance relation
	 * 
	 * @return the OntoDependent
	 */
	public OntoClassI getOntoDependent();
}
