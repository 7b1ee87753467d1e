package ca.calroza.monto.api;

/**
 * Describe an Ontological IRI The IRI is used to uniquely identify an
 * ontological object.
 *
 */
public interface OntoIriI {
  /**
   * The filter matches configured class and property IRIs against this full form with exact string
   * equality.
   */
  public String getFullIri();

  public String getShortIri();

  public boolean isEquivalent(OntoIriI owlIri);
}
