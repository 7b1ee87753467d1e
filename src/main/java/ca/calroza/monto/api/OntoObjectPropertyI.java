package ca.calroza.monto.api;

/**
 * Describe an ontology object property
 *
 */
public interface OntoObjectPropertyI extends OntoPropertyI {

	/**
	 * Is property inverse functional
	 *
	 * @return boolean
	 */
	public boolean isInverseFunctional();

	/**
	 * @return the classes of the range.
	 */
	public OntoEntityCollectionI<OntoClassI> getRange();

	/**
	 * @return the Super properties of the property.
	 */
	public OntoEntityCollectionI<OntoObjectPropertyI> getSuperObjectProperty();

	/**
	 * Add a new super property for OntoPropertyI
	 */
	public void addSuperObjectProperty(OntoObjectPropertyI superObjectProperty);

	/**
	 * @return the Inverse of Object property .
	 */
	public OntoEntityCollectionI<OntoObjectPropertyI> getInverseOfProperty();

	/**
	 * Add a new inverse of the Object property.
	 */
	public void addInverseOfProperty(OntoObjectPropertyI inverseOfProperty);

}
