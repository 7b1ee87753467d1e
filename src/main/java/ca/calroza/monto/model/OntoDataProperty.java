package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoIriI;

/**
 * The Class OntoDataProperty.
 */
public class OntoDataProperty extends OntoProperty<OntoDataProperty> implements OntoDataPropertyI
{

  /** The range is a set of OntoDatatype. */
  private OntoEntityCollectionI<OntoDatatypeI> range;

  /** The super Set. */
  private OntoEntityCollectionI<OntoDataPropertyI> superPropSet;

  /**
   * Instantiates a new onto data property.
   * @param iri           the iri
   * @param isFunctional  the is functional
   * @param domain        the domain
   * @param range         the range
   */
  public OntoDataProperty(
    final OntoIriI iri, final boolean isFunctional,
    final OntoEntityCollectionI<OntoClassI> domain,
    final OntoEntityCollectionI<OntoDatatypeI> range)
  {
    // Each property starts with its own empty super-property set; it is filled only through
    // addSuperDataProperty.
    super(iri, isFunctional, domain);
    this.range = range;
    this.superPropSet = new OntoEntitySet<>();
  }

  /**
   * Instantiates a new onto data property.
   * @param iri           the iri
   * @param isFunctional  the is functional
   * @param domain        the domain
   */
  public OntoDataProperty(
    final OntoIri iri, final boolean isFunctional,
    final OntoEntityCollectionI<OntoClassI> domain)
  {
    // An empty range means no datatype is known yet, not an error.
    this(iri, isFunctional, domain, new OntoEntitySet<OntoDatatypeI>());
  }

  /**
   * Instantiates a new onto data property.
   * @param iri           the iri
   * @param isFunctional  the is functional
   * @param domain        the domain
   * @param range         the range
   */
  public OntoDataProperty(
    final OntoIri iri, final boolean isFunctional,
    final OntoEntityCollectionI<OntoClassI> domain, final OntoDatatypeI range)
  {
    // Wraps the single datatype in a one-element set; a null range would be stored as a null
    // element.
    this(iri, isFunctional, domain, new OntoEntitySet<OntoDatatypeI>(range));
  }

  /**
   * Instantiates a new onto data property.
   * @param iri           the iri
   * @param isFunctional  the is functional
   * @param domain        the domain
   * @param range         the range
   */
  public OntoDataProperty(
    final OntoIri iri, final boolean isFunctional,
    final OntoClassI domain,
    final OntoEntityCollectionI<OntoDatatypeI> range)
  {
    // Wraps the single class as a one-element domain set.
    this(iri, isFunctional, new OntoEntitySet<OntoClassI>(domain), range);
  }

  /**
   * Instantiates a new onto data property.
   * @param iri           the iri
   * @param isFunctional  the is functional
   * @param domain        the domain
   * @param range         the range
   */
  public OntoDataProperty(
    final OntoIri iri, final boolean isFunctional,
    final OntoClassI domain, final OntoDatatypeI range)
  {
    this(iri, isFunctional, new OntoEntitySet<OntoClassI>(domain), new OntoEntitySet<OntoDatatypeI>(range));
  }

  /**
   * Instantiates a new onto data property.
   * @param iri
   * @param isFunctional
   */
  public OntoDataProperty(
    final OntoIri iri, final boolean isFunctional)
  {
    // Both domain and range start empty and are never filled by this class.
    this(
      iri, isFunctional, new OntoEntitySet<OntoClassI>(),
      new OntoEntitySet<OntoDatatypeI>());
  }

  /**
   * Gets the range.
   * @return the range
   */
  @Override
  public OntoEntityCollectionI<OntoDatatypeI> getRange()
  {
    // Returns the live collection, so callers can add datatypes to the range.
    return this.range;
  }

  @Override
  public void addSuperDataProperty(final OntoDataPropertyI superProperty)
  {
    this.superPropSet.add(superProperty);
  }

  /**
   * Gets the super data properties.
   * @return
   */
  @Override
  public OntoEntityCollectionI<OntoDataPropertyI> getSuperDataProperty()
  {
    // Returns the live set that addSuperDataProperty adds to.
    return this.superPropSet;
  }

  @Override
  public String toString()
  {
    return "OntoDataProperty [" + super.toString() + " range=" + this.range + ", superPropSet=" + this.superPropSet + "]";
  }

} // end class
