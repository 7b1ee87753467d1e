/*
 * Wraps an OWL API object property so the project's ontology interfaces can query it against the
 * ontology held by the OwlApiEntity base class. Functional and inverse-functional checks go
 * through EntitySearcher. Domain, range, super-properties and inverses are read from the matching
 * axioms on each call, and every OWL entity found is mapped to a project wrapper through the
 * owning OwlApiOntology. The add methods leave the ontology untouched.
 */
package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.OntoPropertyI;
import ca.calroza.monto.model.OntoEntitySet;

import java.util.LinkedList;
import java.util.List;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLProperty;
import org.semanticweb.owlapi.search.EntitySearcher;

public final class OwlApiObjectProperty extends OwlApiEntity
    implements OntoPropertyI, OntoObjectPropertyI {
  
  /**
   * The same entity passed to the superclass, narrowed to OWLObjectProperty so the
   * object-property-only axiom queries accept it.
   */
  private final OWLObjectProperty owlProperty;

  public OwlApiObjectProperty(OWLProperty propertyOwlapi, OwlApiOntology ontologyOwlapi) {
    super(propertyOwlapi, ontologyOwlapi);
    // The check runs only when assertions are enabled, for example with -ea.
    assert (propertyOwlapi.isOWLObjectProperty()) : "This is not an object property";
    this.owlProperty = propertyOwlapi.asOWLObjectProperty();
  }

  public OWLObjectProperty getOwlOp() {
    return owlProperty;
  }

  @Override
  public OntoIriI getIri() {
    return new OwlApiIri(owlProperty.getIRI());
  }

  @Override
  public boolean isFunctional() {
    return EntitySearcher.isFunctional(owlProperty, super.getOwlOntology());
  }

  @Override
  public boolean isInverseFunctional() {
    return EntitySearcher.isInverseFunctional(owlProperty, super.getOwlOntology());
  }

  @Override
  public OntoEntityCollectionI<OntoClassI> getDomain() {
    List<OWLClass> domainClasses = new LinkedList<>();
    // Each domain expression is split into its union members, and only named classes are kept. A
    // domain of "A or B" yields A and B, while an intersection or restriction contributes nothing.
    super.getOwlOntology().objectPropertyDomainAxioms(owlProperty)
        .forEach(a -> a.getDomain().asDisjunctSet().stream().filter(e -> e.isOWLClass())
            .forEach(c1 -> domainClasses.add(c1.asOWLClass())));

    // An empty result means no domain axiom names a class directly.
    OntoEntityCollectionI<OntoClassI> ontoOpSet = new OntoEntitySet<>();
    for (OWLClass c : domainClasses) {
      ontoOpSet.add(getOntology_owlapi().getOntoClass(c));
    }
    return ontoOpSet;
  }

  @Override
  public OntoEntityCollectionI<OntoClassI> getRange() {
    List<OWLClass> rangeClasses = new LinkedList<>();
    // Same extraction as getDomain, applied to range axioms.
    super.getOwlOntology().objectPropertyRangeAxioms(owlProperty)
        .forEach(a -> a.getRange().asDisjunctSet().stream().filter(e -> e.isOWLClass())
            .forEach(c1 -> rangeClasses.add(c1.asOWLClass())));

    OntoEntityCollectionI<OntoClassI> ontoOpSet = new OntoEntitySet<>();
    for (OWLClass c : rangeClasses) {
      ontoOpSet.add(getOntology_owlapi().getOntoClass(c));
    }
    return ontoOpSet;
  }

  @Override
  public OntoEntityCollectionI<OntoObjectPropertyI> getSuperObjectProperty() {
    OntoEntityCollectionI<OntoObjectPropertyI> superSet = new OntoEntitySet<>();
    super.getOwlOntology().objectSubPropertyAxiomsForSubProperty(owlProperty).forEach(axiom -> {
      // A super-property given as an expression, such as the inverse of a property, is skipped
      // because only named object properties can be wrapped.
      if (axiom.getSuperProperty().isOWLObjectProperty()) {
        superSet.add(super.getOntology_owlapi()
            .getOntoObjectPropery(axiom.getSuperProperty().asOWLObjectProperty()));
      }
    });

    return superSet;
  }

  /**
   * Since nothing is stored, getSuperObjectProperty still reports only what the ontology's axioms
   * state.
   */
  @Override
  public void addSuperObjectProperty(OntoObjectPropertyI superProperty) {
    // Intentionally does nothing.
  }

  @Override
  public OntoEntityCollectionI<OntoObjectPropertyI> getInverseOfProperty() {
    OntoEntityCollectionI<OntoObjectPropertyI> inverseOfSet = new OntoEntitySet<>();
    super.getOwlOntology().inverseObjectPropertyAxioms(owlProperty)
        .forEach(owlInverseObjectPropertiesAxiom -> {
          // The side of each inverse axiom that is not this property; a property declared its own
          // inverse is on both sides.
          inverseOfSet.add(super.getOntology_owlapi().getOntoObjectPropery(
              (owlInverseObjectPropertiesAxiom.getFirstProperty().equals(owlProperty)
                  ? owlInverseObjectPropertiesAxiom.getSecondProperty()
                  : owlInverseObjectPropertiesAxiom.getFirstProperty()).asOWLObjectProperty()));
        });

    return inverseOfSet;
  }

  /**
   * As with addSuperObjectProperty, getInverseOfProperty keeps reading only the ontology's axioms.
   */
  @Override
  public void addInverseOfProperty(OntoObjectPropertyI inverseOfProperty) {
    // Intentionally does nothing.
  }

  @Override
  public String toString() {
    // Both characteristic flags are recomputed here, so printing the property queries the ontology
    // twice.
    return "ObjectProperty_owlapi [" + owlProperty + ", isFunctional=" + this.isFunctional()
        + ", isInverseFunctional=" + this.isInverseFunctional() + "]";
  }

}
