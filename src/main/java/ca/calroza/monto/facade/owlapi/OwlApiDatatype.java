package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.model.OntoDatatype;

import org.semanticweb.owlapi.model.OWLDatatype;

/**
 * Adapts an OWL datatype. It keeps both the OWL object and an OntoDatatype built from the same
 * IRI, with the entity's annotations copied in at construction.
 */
public class OwlApiDatatype extends OwlApiEntity implements OntoDatatypeI {


    /**
     * Représente un objet conceptuel compatible avec le format d'échange interne.
     */
    private OntoDatatype ontoDatatype;

    private OWLDatatype owlDatatype;

    /**
     * Construit un nouveau type de données propre à la librairie {@link OWLAPI}.
     * <p>
     * Ajoute automatiquement les annotations de l'entité original (OWLAPI).
     * 
     * @param owlDatatype L'entité représentant le type de données {@link OWLDatatype OWLAPI}.
     * @param ontologyOwlapi L'ontologie OWLAPI d'où provient cette entité.
     */
    protected OwlApiDatatype(OWLDatatype owlDatatype, OwlApiOntology ontologyOwlapi) {

        super(owlDatatype, ontologyOwlapi);

        this.owlDatatype = owlDatatype;
        // super must run first, because the conceptual datatype reuses the IRI and annotations
        // resolved by the base entity.
        this.ontoDatatype = new OntoDatatype(super.getIri());
        this.ontoDatatype.addAnnotationAll(super.getAnnotations());

    }


    /**
     * Retourne le type de données propre à la librairie OWLAPI.
     * 
     * @return Type de données adapté.
     */
    protected OWLDatatype getOwlDatatype() {

        return owlDatatype;
    }

    /**
     * Retourne le type de données adapté au format d'entités conceptuelles internes.
     * 
     * @return Type de données adapté.
     */
    protected OntoDatatype getOntoDatatype() {

        return ontoDatatype;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {

        // The name is the short form of the entity's IRI, not a label annotation.
        return this.getIri().getShortIri();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "OwlApiDatatype [ontoDatatype=" + ontoDatatype + ", owlDatatype=" + owlDatatype + "]";
    }

}
