package ca.calroza.monto.api;

/**
 * Describe an ontology data property
 *
 */
public interface OntoDataPropertyI extends OntoPropertyI {
  /**
   *
   * @return the OntoDatatype of the range.
   */
  public OntoEntityCollectionI<OntoDatatypeI> getRange();

  /**
   *
   * @return the Super properties of the property.
   */
  public OntoEntityCollectionI<OntoDataPropertyI> getSuperDataProperty();

  /**
   * Add a new super property for OntoPropertyI
   */
  public void addSuperDataProperty(OntoDataPropertyI superDataProperty);
}
