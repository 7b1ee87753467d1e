package ca.calroza.monto.api;

/**
 * Describe an ontology property
 *
 */
public interface OntoPropertyI extends OntoEntityI {

  /**
   * Is property functional
   *
   * @return boolean
   */
  public boolean isFunctional();

  /**
   *
   * @return the classes of the domain.
   */
  public OntoEntityCollectionI<OntoClassI> getDomain();
}
