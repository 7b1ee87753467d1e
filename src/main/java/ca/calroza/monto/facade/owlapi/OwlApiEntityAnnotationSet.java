/*
 * Collects the annotations OWL API finds for one entity in the wrapped ontology and serves them
 * filtered by type and language. The constructor fills an insertion-ordered set once, wrapping
 * each annotation in an OwlApiAnnotation. That wrapper decides its type, label, definition or
 * other, on each call by checking its property IRI against the label and definition IRI lists in
 * the ontology configuration. Two static helpers build a separate OntoAnnotationSet instead of an
 * instance of this class; one of them falls back to the IRI short form as an English label.
 */
package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.model.OntoAnnotation;
import ca.calroza.monto.model.OntoAnnotationSet;
import ca.calroza.monto.model.OntoAnnotationType;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.search.EntitySearcher;

/**
 * OWLAPI recherche tous les annotations pour une entité donnée, qui se retrouve géneralement dans l'ontologie d'origine.
 *
 */
public class OwlApiEntityAnnotationSet implements OntoAnnotationCollectionI {

    /**
     * annotationSet de libellés, de définitions et autres ({@link OntoAnnotationType#OTHER}).
     */
    private final Set<OntoAnnotationI> annotationSet = new LinkedHashSet<>();


    /**
     * Construit un ensemble d'annotations.
     *
     *  @param entityOwlapi Entité ciblée par la recherche d'annotations.
     *  @param ontologyOwlapi Ontologie contenant les entités.
     */
    public OwlApiEntityAnnotationSet(OWLEntity entityOwlapi, OwlApiOntology ontologyOwlapi) {

        // The entity's annotations in the given ontology are read only here, so annotations added
        // to the ontology later do not appear in this set.
        EntitySearcher.getAnnotations(entityOwlapi, ontologyOwlapi.getOwlOntology()).forEach(a -> {
            OntoAnnotationI annotation = new OwlApiAnnotation(a, ontologyOwlapi);
            this.annotationSet.add(annotation);
        });

    }


    /**
     * The result is a new OntoAnnotationSet that does not share its contents with any instance of
     * this class.
     */
    protected static OntoAnnotationCollectionI getAnnotationSet(OWLEntity entity, OwlApiOntology ontologyOwlapi){

        OntoAnnotationCollectionI set = new OntoAnnotationSet();
        EntitySearcher.getAnnotations(entity, ontologyOwlapi.getOwlOntology()).forEach(a -> {
            OntoAnnotationI annotation = new OwlApiAnnotation(a, ontologyOwlapi);
            set.addAnnotation(annotation);
        });

        return(set);
    }


    protected static OntoAnnotationCollectionI getAnnotationSetOrIri(OWLEntity entity, OwlApiOntology ontologyOwlapi){

        OntoAnnotationCollectionI set = getAnnotationSet(entity, ontologyOwlapi);

        // Sans annotation, la forme courte de l'IRI sert de libellé.
        if(set.getAllAnnotation().isEmpty()) {
            // The fallback applies only when the entity has no annotation of any type. For an IRI
            // ending in "#Person", the short form "Person" becomes an English label.
            set.addAnnotation(new OntoAnnotation(OntoAnnotationType.LABEL, Locale.ENGLISH, entity.getIRI().getShortForm()));
        }

        return(set);
    }

    /**
     * Retourne un flux des annotations proportionnées au type d'annotation.
     * 
     * @param type Type d'annotation.
     * @return Ensemble d'annotations déterminé par le type.
     */
    private Stream<OntoAnnotationI> getAnnotationsByType(OntoAnnotationType type) {

        // getType is evaluated again for each annotation on every call, so the result follows the
        // current label and definition IRI lists.
        return this.annotationSet.stream().filter(t -> t.getType().equals(type));
    }




    /**
     * {@inheritDoc}
     */
    @Override
    public String printCollection() {
        StringBuilder s = new StringBuilder();
        for (OntoAnnotationI a : this.annotationSet) {
            // Each annotation becomes one line of the form type::language::value.
            s.append(a.getType()).append("::").append(a.getLanguage()).append("::").append(a.getValue())
                    .append("\n");
        }

        return s.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getLabelValues(Locale language) {

        Set<String> set = new LinkedHashSet<String>();
        // An annotation whose literal has no language tag reports English, so asking for
        // Locale.ENGLISH also returns untagged labels.
        this.getAnnotationsByType(OntoAnnotationType.LABEL).filter(l -> l.getLanguage().equals(language))
                .forEach(a -> set.add(a.getValue()));

        return set;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getDefinitionValues(Locale language) {
        Set<String> set = new LinkedHashSet<String>();
        this.getAnnotationsByType(OntoAnnotationType.DEFINITION).filter(l -> l.getLanguage().equals(language))
                .forEach(a -> set.add(a.getValue()));

        return set;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<Locale, String> getLabelAnnotation() {
        Map<Locale, String> map = new HashMap<Locale, String>();
        // Only one value is kept per language. With two English labels, the one later in the set's
        // insertion order replaces the earlier one.
        this.getAnnotationsByType(OntoAnnotationType.LABEL).forEach(a -> map.put(a.getLanguage(), a.getValue()));

        return map;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<Locale, String> getDefinitionAnnotation() {
        Map<Locale, String> map = new HashMap<Locale, String>();
        this.getAnnotationsByType(OntoAnnotationType.DEFINITION).forEach(a -> map.put(a.getLanguage(), a.getValue()));

        return map;
    }

    @Override
    public String toString() {
        return "OwlApiEntityAnnotationSet [annotationSet=" + this.annotationSet + "]";
    }


    @Override
    public void addAnnotation(OntoAnnotationType type, Locale language, String value) {
        
    }


    /**
     * This is the internal set itself, so changes made through it change this collection.
     */
    protected Set<OntoAnnotationI> getOntoAnnotationSet(){

        return this.annotationSet;
    }

    public Set<OntoAnnotationI> getLabelAnnotationSet(){

        // The labels are collected into a new set that keeps no particular order, unlike the
        // insertion-ordered internal set.
        return(this.getAnnotationsByType(OntoAnnotationType.LABEL).collect(Collectors.toSet()));
    
    }


    @Override
    public void addAnnotation(OntoAnnotationI annotation) {
        
    }


    @Override
    public void addAnnotationAll(OntoAnnotationCollectionI annotationCollection) {
        
    }


    @Override
    public Set<OntoAnnotationI> getAllAnnotation() {
        // Like getOntoAnnotationSet, this hands out the internal set itself, not a copy.
        return annotationSet;
    }

}
