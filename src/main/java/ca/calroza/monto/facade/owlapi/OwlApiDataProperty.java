/*
 * Wraps one OWL API data property and answers the data-property queries (functional flag, domain,
 * range, super and sub properties) by reading axioms from the OWL ontology held by the entity base
 * class. The OWL API objects it finds are then mapped back to this library's entities through the
 * owning OwlApiOntology. No result is cached: every query reads the ontology again, so it reflects
 * axioms added after construction.
 */
package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoPropertyI;
import ca.calroza.monto.model.OntoEntitySet;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLProperty;
import org.semanticweb.owlapi.search.EntitySearcher;

/**
 * 
 * OwlApiDataProperty représente une propriété de données, au sens OWLAPI, normalisée et propre aux {@link OntoDataPropertyI}.
 * 
 *  
 */
public final class OwlApiDataProperty extends OwlApiEntity implements OntoPropertyI, OntoDataPropertyI {

    /**
     * Stocke la propriété de l'objet au sens OWLAPI.
     */
    private final OWLDataProperty owlProperty;

    /**
     * Construit une propriété de données.
     * 
     * @param propertyOwlapi Objet de propriété de données propre à la librairie OWLAPI.
     * @param ontologyOwlapi Ontologie contenant la propriété OWLAPI.
     */
    public OwlApiDataProperty(OWLProperty propertyOwlapi, OwlApiOntology ontologyOwlapi) {

        super(propertyOwlapi, ontologyOwlapi);

        // The assert only runs when the JVM has assertions enabled; otherwise the property goes
        // straight to asOWLDataProperty without this check.
        assert propertyOwlapi.isOWLDataProperty() : "This is not a data property"; //$NON-NLS-1$

        this.owlProperty = propertyOwlapi.asOWLDataProperty();

    }

    /**
     * Retourne la propriété de données au format OWL API.
     * 
     * @return Propriété au format OWLAPI.
     */
    public OWLDataProperty getOwlDp() {

        return owlProperty;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoIriI getIri() {

        // A new OwlApiIri is built on each call, so two results should be compared with
        // isEquivalent or equals, never by identity.
        return new OwlApiIri(owlProperty.getIRI());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFunctional() {

        // Only the ontology from the base class is searched for a functional-property axiom naming
        // this property; imported or other ontologies are not passed in here.
        return EntitySearcher.isFunctional(owlProperty, super.getOwlOntology());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoEntityCollectionI<OntoClassI> getDomain() {

        List<OWLClass> domainClasses = new LinkedList<OWLClass>();

        // Each domain axiom's class expression is split into its union members, and only named
        // classes are kept. For example, a domain "A or (B and C)" gives the members A and "B and
        // C", and only A survives the filter.
        super.getOwlOntology().dataPropertyDomainAxioms(owlProperty)
                .forEach(a -> a.getDomain().asDisjunctSet().stream().filter(e -> e.isOWLClass())
                        .forEach(c1 -> domainClasses.add(c1.asOWLClass())));

        OntoEntityCollectionI<OntoClassI> ontoOpSet = new OntoEntitySet<OntoClassI>();
        for (OWLClass c : domainClasses) {
            // Each named class is resolved to the library's class entity through the owning
            // ontology.
            ontoOpSet.add(this.getOntology_owlapi().getOntoClass(c));
        }

        return ontoOpSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoEntityCollectionI<OntoDatatypeI> getRange() {

        List<OWLDatatype> rangeClasses = new LinkedList<OWLDatatype>();

        // Only ranges that are a single named datatype are kept; other data ranges in range axioms
        // contribute nothing.
        super.getOwlOntology().dataPropertyRangeAxioms(owlProperty).filter(e -> e.getRange().isOWLDatatype())
                .forEach(c1 -> rangeClasses.add(c1.getRange().asOWLDatatype()));

        OntoEntityCollectionI<OntoDatatypeI> rangeSet = new OntoEntitySet<OntoDatatypeI>();
        for (OWLDatatype c : rangeClasses) {
            // A range datatype is matched by comparing its full IRI string with the full IRI of
            // every entry in the ontology's datatype set. A datatype with no match in that set
            // adds nothing, and the whole set is scanned once per range datatype.
            rangeSet.addAll(this.getOntology_owlapi().getOntoDatatypeSet().stream()
                    .filter(e -> e.getIri().getFullIri().equals(c.getIRI().getIRIString())).collect(Collectors.toSet()));
        }

        return rangeSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoEntityCollectionI<OntoDataPropertyI> getSuperDataProperty() {

        OntoEntityCollectionI<OntoDataPropertyI> superSet = new OntoEntitySet<OntoDataPropertyI>();
        // Axioms with this property on the sub side give its super properties; only named data
        // properties on the super side are added.
        super.getOwlOntology().dataSubPropertyAxiomsForSubProperty(owlProperty).forEach(axiom -> {
            if (axiom.getSuperProperty().isOWLDataProperty()) {
                superSet.add(super.getOntology_owlapi().getOntoDataPropery(axiom.getSuperProperty().asOWLDataProperty()));
            }
        });

        return superSet;
    }

    /**
     * Retourne les sous-propriétés de données de cette propriété.
     * 
     * @return Ensemble des sous-propriétés de données.
     */
    public OntoEntityCollectionI<OntoDataPropertyI> getSubDataProperty() {

        OntoEntityCollectionI<OntoDataPropertyI> subSet = new OntoEntitySet<OntoDataPropertyI>();

        // This mirrors getSuperDataProperty: axioms with this property on the super side supply
        // the sub properties.
        super.getOwlOntology().dataSubPropertyAxiomsForSuperProperty(owlProperty).forEach(axiom -> {
            if (axiom.getSubProperty().isOWLDataProperty()) {
                subSet.add(super.getOntology_owlapi().getOntoDataPropery(axiom.getSubProperty().asOWLDataProperty()));
            }
        });

        return subSet;
    }

    /**
     * {@inheritDoc}.
     * <p>
     * Stratégie non implémentée.
     */
    @Override
    public void addSuperDataProperty(OntoDataPropertyI superProperty) {
        // To implement


    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // isFunctional is called here, so printing the property also queries the ontology.
        return "DataProperty_owlapi [" + owlProperty + ", isFunctional=" + this.isFunctional() + "]";
    }


}
