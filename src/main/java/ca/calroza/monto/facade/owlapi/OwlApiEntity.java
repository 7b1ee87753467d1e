package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoEntityI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.model.OntoAnnotationType;

import java.util.Locale;
import java.util.Objects;

import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * OwlApiEntity adapte une entité provenant de la librairie OWLAPI en {@link OntoEntityI}.
 * <p>
 * L'entité OWLAPI et l'ontologie d'où elle provient sont stockées en interne. Deux entités de même
 * type sont égales lorsque leurs IRI complètes le sont.
 */
public abstract class OwlApiEntity implements OntoEntityI {

    /**
     * L'entité au sens OWLAPI.
     */
    private final OWLEntity owlEntity;

    /**
     * L'ontologie d'où provient l'entité.
     */
    private final OwlApiOntology ontologyOwlapi;

    /**
     * Les annotations de l'entité, lues une fois à la construction.
     */
    private final OwlApiEntityAnnotationSet annotationSet;

    /**
     * Construit une entité adaptée.
     *
     * @param owlEntity L'entité OWLAPI.
     * @param ontologyOwlapi L'ontologie OWLAPI d'où provient cette entité.
     */
    public OwlApiEntity(OWLEntity owlEntity, OwlApiOntology ontologyOwlapi) {
        this.owlEntity = owlEntity;
        this.ontologyOwlapi = ontologyOwlapi;
        // Built after both fields it needs are set; getAnnotations and every addAnnotation method
        // share this one set.
        this.annotationSet = new OwlApiEntityAnnotationSet(owlEntity, ontologyOwlapi);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoIriI getIri() {
        // Returns a new wrapper on each call, so compare the returned IRIs with equals, not ==.
        return new OwlApiIri(owlEntity.getIRI());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoAnnotationCollectionI getAnnotations() {
        return annotationSet;
    }

    /**
     * Retourne l'entité propre à la librairie OWLAPI.
     *
     * @return Entité OWLAPI.
     */
    protected OWLEntity getOwlEntity() {
        return owlEntity;
    }

    /**
     * Retourne l'ontologie OWLAPI d'où provient l'entité.
     *
     * @return Ontologie OWLAPI.
     */
    protected OWLOntology getOwlOntology() {
        return ontologyOwlapi.getOwlOntology();
    }

    /**
     * Retourne l'ontologie adaptée d'où provient l'entité.
     *
     * @return Ontologie adaptée.
     */
    protected OwlApiOntology getOntology_owlapi() {
        return ontologyOwlapi;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAnnotation(OntoAnnotationI ontoAnnotation) {
        annotationSet.addAnnotation(ontoAnnotation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAnnotation(OntoAnnotationType type, Locale lang, String value) {
        annotationSet.addAnnotation(type, lang, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAnnotationAll(OntoAnnotationCollectionI annotationCollection) {
        annotationSet.addAnnotationAll(annotationCollection);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Hashes the IRI string to match equals, so an entity must keep its IRI while it sits in a
        // hash set.
        return Objects.hashCode(owlEntity.getIRI().getIRIString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof: a class and a property with the same IRI stay unequal,
        // and equality stays symmetric across subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The ontology is not compared, so the same IRI read from two ontologies gives equal
        // entities.
        return Objects.equals(owlEntity.getIRI().getIRIString(),
                ((OwlApiEntity) obj).owlEntity.getIRI().getIRIString());
    }
}
