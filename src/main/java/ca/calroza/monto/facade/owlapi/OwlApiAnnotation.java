package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.model.OntoAnnotationType;

import java.util.List;
import java.util.Locale;

import org.semanticweb.owlapi.model.OWLAnnotation;

/**
 * OwlApiAnnotation adapte les annotations provenant de OWLAPI en entités {@link OntoAnnotationI}.
 * 
 * Enrichis l'annotation OWL API avec la qualification des annotations présentes un ensemble de définitions et un
 * ensemble de libellés.
 * 
 *
 */
public class OwlApiAnnotation implements OntoAnnotationI {

    /**
     * Annotation OWL.
     */
    private final OWLAnnotation owlAnnotation;

    /**
     * Stocke les IRI qui génère des annotations "Label".
     */
    protected List<String> labelIris;

    /**
     * Stocke les IRI qui génère des annotations "Definition".
     */
    protected List<String> definitionIris;

    /**
     * Construit une nouvelle annotation OWL adaptée.
     * 
     * @param owlAnnotation Assertion de l'annotation OWL.
     * @param owlApiOntology L'ontologie OWL d'où est tiré l'annotation OWL.
     */
    protected OwlApiAnnotation(OWLAnnotation owlAnnotation, OwlApiOntology owlApiOntology) {
        this.owlAnnotation = owlAnnotation;
        // The label and definition IRI lists are read once here from the ontology's annotation
        // configuration. getType checks against them on every call.
        this.labelIris = owlApiOntology.getOwlApiOntologyConfiguration().getAnnotationConfig().getLabelIriSet();
        this.definitionIris =
                owlApiOntology.getOwlApiOntologyConfiguration().getAnnotationConfig().getDefinitionIriSet();

    }

    /**
     * Retourne l'IRI de la propriété d'annotation.
     * 
     * @return IRI de la propriété d'annotation.
     */
    public String getIri() {
        return owlAnnotation.getProperty().getIRI().toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoAnnotationType getType() {
        // Labels are checked before definitions, so an IRI listed in both configurations is
        // classified as LABEL. An IRI listed in neither falls through to OTHER.
        if (labelIris.contains(this.getIri())) {
            return OntoAnnotationType.LABEL;
        }
        if (definitionIris.contains(this.getIri())) {
            return OntoAnnotationType.DEFINITION;
        }
        return OntoAnnotationType.OTHER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Locale getLanguage() {
        // Non-literal values and literals without a language tag both report English. A literal
        // tagged "fr" yields new Locale("fr").
        Locale language = Locale.ENGLISH;
        if (owlAnnotation.annotationValue().literalValue().isPresent()) {
            String l = owlAnnotation.annotationValue().literalValue().get().getLang();
            if (!l.isEmpty()) {
                language = new Locale(owlAnnotation.annotationValue().literalValue().get().getLang());
            }
        }
        return language;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getValue() {
        // A non-literal value, such as an IRI or an anonymous individual, yields "" rather than
        // null, so toString and callers never receive null.
        String v = "";

        if (owlAnnotation.annotationValue().literalValue().isPresent()) {
            v = owlAnnotation.annotationValue().literalValue().get().getLiteral();
        }

        return v;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Produces text such as "<iri>::LABEL::en::<value>", using Locale.toString for the
        // language part.
        return this.getIri() + "::" + this.getType() + "::" + this.getLanguage() + "::" + this.getValue();
    }

}
