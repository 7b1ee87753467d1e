package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.ParticipationI;
import ca.calroza.monto.model.OntoClass;

import java.util.Set;

import org.semanticweb.owlapi.model.OWLClassAxiom;

/**
 * 
 * OwlApiAxiomClass adapte des axiomes OWLAPI de la forme 'OWLSubClassOf' en {@link OntoAxiomAssociationI}.
 * 
 * Les axiomes OWLAPI sont copiés et liés en interne pour assurer la correspondance entre les différentes entités.
 * 
 *  
 */
public class OwlApiAxiomClass implements OntoAxiomClassAssociationI {

    /**
     * Indique si la normalisation a produit plus d'un axiome.
     */
    public boolean isReduced;

    private OWLClassAxiom axiomOwlApi;

    private OwlApiAxiomNormalizer normalizer;



    /**
     * Construit un axiome par défaut.
     * @param axiomOwlApi Axiome de classe OWLAPI construit sous la forme rdf:subClassOf(A, B).
     * @param owlApiOntology Ontologie contenant l'axiome.
     */
    public OwlApiAxiomClass(OWLClassAxiom axiomOwlApi, OwlApiOntology owlApiOntology) {

       this.axiomOwlApi = axiomOwlApi;
       // The normalizer runs once, against the given ontology. Both getNormalizedAxiomClass and
       // getOntoClassFromNormalization reuse its results instead of normalizing again.
       this.normalizer = new OwlApiAxiomNormalizer(this.axiomOwlApi, owlApiOntology);
       
       // This is true only when normalization yields two or more axioms; zero or one axiom gives
       // false. The field is public and not final, and this constructor is the only place in the
       // class that assigns it.
       this.isReduced = normalizer.getNormalizedOntoAxiom().size() > 1;

    }





    /**
     * Normalise l'axiome à son état de base first order.
     * 
     * @return Une liste d'axiomes normalisé.
     */
    protected Set<OntoAxiomI> getNormalizedAxiomClass() {
        
        // Returns every normalized axiom whatever its kind. OwlApiAxiomData.buildOntoAxiomData
        // keeps only the data associations.
        return this.normalizer.getNormalizedOntoAxiom().getAllAxioms();

    }

    /**
     * Génère des entités {@link OntoClass} lorsque les axiomes OWLAPI contiennent des expressions de classe; et retourne ces entités.
     * 
     * @return Un ensemble de nouvelles classes générées par les axiomes de classe d'origine.
     */
    protected OntoEntityCollectionI<OntoClass> getOntoClassFromNormalization() {

        // These are the classes created for class expressions met while normalizing the axiom held
        // at construction.
        return this.normalizer.getNewOntoClassSet();

    }


    @Override
    public OntoAxiomOrigin getAxiomOrigin() {
        return null;
    }


    @Override
    public OntoAxiomType getAxiomType() {
        return null;
    }


    @Override
    public OntoClassI getOntoDeterminant() {
        return null;
    }


    @Override
    public ParticipationI getParticipation() {
        return null;
    }


    @Override
    public OntoAnnotationCollectionI getAnnotations() {
        return null;
    }


    @Override
    public void addAnnotation(OntoAnnotationI annotation) {
        
    }





    @Override
    public OntoObjectPropertyI getProperty() {
        return null;
    }





    @Override
    public OntoClassI getOntoDependent() {
        return null;
    }





    @Override
    public String getOntoAxiomString() {
        return null;
    }

}
