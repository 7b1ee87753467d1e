package ca.calroza.monto.api;

/**
 * Define an Ontology management Prefix.
 *
 */
public interface OntoPrefixI {

  /**
   *
   * @return String
   */
  public String getPath();

  /**
   *
   * @return String
   */
  public String getAlias();
}
