/*
 * Models one data-association axiom, which links a determinant class through a data property to a
 * datatype, under an origin, axiom type and participation passed to the superclass. The subclass
 * holds only the property and the datatype dependent. It adds them to the axiom string, to the
 * hash code and to equality, on top of what the superclass already compares.
 */
package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomDataAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoDatatypeI;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * The class OntoAxiomDataAssociation.
 */
public final class OntoAxiomDataAssociation extends OntoAxiomAssociation<OntoAxiomDataAssociation>
  implements OntoAxiomDataAssociationI
{

  /** The dependent. */
  private final OntoDatatypeI dependent;

  /** The property. */
  private final OntoDataPropertyI property;

  /**
   * Instantiates a new onto axiom data association.
   * @param axiomOrigin    the axiom origin
   * @param axiomType      the axiom type
   * @param property       the property
   * @param determinant    the determinant
   * @param participation  the participation
   * @param dependent      the dependent
   */
  public OntoAxiomDataAssociation(
    final OntoAxiomI.OntoAxiomOrigin axiomOrigin, final OntoAxiomAssociationI.OntoAxiomType axiomType,
    final OntoDataPropertyI property, final OntoClassI determinant, final Participation participation,
    final OntoDatatypeI dependent)
  {
    // The superclass must be built first, so the assertion messages below can read its getters;
    // the checks run only when assertions are enabled, and otherwise null arguments are stored as
    // given.
    super(axiomOrigin, axiomType, determinant, participation);
    this.property = property;
    this.dependent = dependent;
    // Each message builds its text only when its assertion fails, and it names the other parts of
    // the axiom so the bad one can be found.
    assert determinant != null :
      OntoAxiomDataAssociation.class.getName() + ": Determinant is null for the axiom having " + getProperty() + " "
        + getOntoDependent();
    assert this.property != null :
      OntoAxiomDataAssociation.class.getName() + ": Property is null for the axiom having " + getOntoDeterminant() + " "
        + getOntoDependent();
    assert this.dependent != null :
      OntoAxiomDataAssociation.class.getName() + ": Dependent is null for the axiom having " + getOntoDeterminant() + " "
        + getProperty();
    assert participation != null :
      OntoAxiomDataAssociation.class.getName() + ": Participation is null for the axiom having " + getOntoDeterminant()
        + " " + getProperty() + " " + getOntoDependent();
  }

  @Override
  public OntoDatatypeI getOntoDependent()
  {
    return dependent;
  }

  @Override
  public OntoDataPropertyI getProperty()
  {
    return property;
  }

  @Override
  public String getOntoAxiomString()
  {
    // The superclass string is extended with two short IRIs, the property's then the dependent's,
    // separated by spaces.
    return super.getOntoAxiomString() + " " + property.getIri().getShortIri() + " " + dependent.getIri().getShortIri();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    // The superclass hash is folded with the dependent and then the property using the multiplier
    // 31, so any two objects that equals accepts also give the same hash.
    int result = super.hashCode();
    result = prime * result + (dependent == null ? 0 : dependent.hashCode());
    result = prime * result + (property == null ? 0 : property.hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    // The superclass comparison comes first, so the fields it covers must match before the two
    // fields here are checked.
    if (!super.equals(obj))
    {
      return false;
    }
    // Because the class is final, this test only accepts another data association.
    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }
    final OntoAxiomDataAssociation other = (OntoAxiomDataAssociation) obj;
    // EqualsBuilder compares each pair with equals and treats two nulls as equal.
    return new EqualsBuilder().append(dependent, other.dependent).append(property, other.property).isEquals();
  }

  @Override
  public String toString()
  {
    // Each part goes on its own line, and the origin and annotations are read through the
    // superclass getters.
    return "OntoAxiomData [\n" + super.toString() + "\n  property=" + property + "\n  dependent=" + dependent
      + "\n  axiomOrigin=" + super.getAxiomOrigin() + "\n" + "  annotations=" + super.getAnnotations() + "]";
  }

} // end class
