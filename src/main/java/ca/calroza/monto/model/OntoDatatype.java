package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.dic.MontoEntityType;

/**
 * The Class OntoDatatype.
 */
public final class OntoDatatype extends OntoEntity implements OntoDatatypeI
{

  /** The name. */
  private final String name;


  /**
   * Instantiates a new onto datatype.
   * @param iri  the OntoIri
   */
  public OntoDatatype(
    final OntoIriI iri)
  {
    // The iri is used by super before this assert checks it.
    super(MontoEntityType.ONTODATATYPE, iri);
    assert iri != null : OntoDatatype.class.getName() + " : IRI is null";
    // The short IRI is cached once; the name does not follow later IRI changes.
    this.name = iri.getShortIri();
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public String toString()
  {
    return "OntoDatatype [name=" + this.name + " " + getIri() + "]";
  }

} // end class
