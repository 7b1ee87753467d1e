package ca.calroza.monto.api;

/**
 * Describe an ontological datatype
 *
 */
public interface OntoDatatypeI extends OntoEntityI {
  /**
   * Return the Datatype name .
   * @return the OntoDatatype.
   */
  public String getName();
}
