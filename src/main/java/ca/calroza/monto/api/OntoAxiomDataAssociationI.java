package ca.calroza.monto.api;

/**
 * Describe a data class ontology association
 * 
 */
public interface OntoAxiomDataAssociationI extends OntoAxiomAssociationI   {
	

    /**
     * Return the OntoDataProperty use for the data OntoAxiomI
     * 
     * @return the OntoProperty
     */
    @Override
    public OntoDataPropertyI getProperty();

	/**
	 * Return the dependent concept of the OntoAssociation
	 * 
	 * @return the OntoDependent
	 */
	public OntoDatatypeI getOntoDependent();

}
