package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomDataAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.ParticipationI;

import java.util.Set;

import org.semanticweb.owlapi.model.OWLClassAxiom;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;

/**
 * 
 * OwlApiAxiomData adapte des axiomes OWLAPI de la forme 'OWLSubClassOf' en {@link OntoAxiomDataAssociationI}.
 * 
 * Les axiomes OWLAPI sont copiés et liés en interne pour assurer la correspondance entre les différentes entités.
 * 
 *  
 */
public class OwlApiAxiomData extends OwlApiAxiom implements OntoAxiomDataAssociationI {


    private OWLClassAxiom axiomOwlApi;

    



    /**
     * Construit un axiome par défaut.
     * @param axiomOwlApi Axiome de classe OWLAPI construit sous la forme rdf:subClassOf(A, B).
     */
    public OwlApiAxiomData(OWLClassAxiom axiomOwlApi) {

       // No normalizer is built here. Normalization happens on each buildOntoAxiomData call,
       // against the ontology passed at that time.
       this.axiomOwlApi = axiomOwlApi;

    }


    /**
     * Normalise l'axiome à son état de base first order.
     * <p>
     * L'axiomes de classe peut contenir des quantificateurs multiplicatifs ou expressions logiques non supportées; comme ainsi generer
     * plusieurs {@link OntoAxiomI}.
     * 
     * @param owlApiOntology Ontologie contenant l'axiome.
     * 
     * @return Une liste d'axiomes normalisé d'associations de données.
     */
    protected Set<OntoAxiomDataAssociationI>  buildOntoAxiomData(OwlApiOntology owlApiOntology) {

        // The cast requires a subclass-of axiom. Any other OWLClassAxiom throws ClassCastException
        // here rather than in the constructor. Every call builds a new normalizer, so repeated
        // calls redo the whole normalization.
        OwlApiAxiomNormalizer normalizer = new OwlApiAxiomNormalizer( (OWLSubClassOfAxiom) this.axiomOwlApi , owlApiOntology);
        // Only the data association axioms are returned. Class associations produced by the same
        // normalization are not part of the result.
        return normalizer.getNormalizedOntoAxiom().getDataAxioms();

    }


    @Override
    public OntoAxiomOrigin getAxiomOrigin() {
        return null;
    }


    @Override
    public OntoAxiomAssociationI.OntoAxiomType getAxiomType() {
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
    public OntoDataPropertyI getProperty() {
        return null;
    }





    @Override
    public OntoDatatypeI getOntoDependent() {
        return null;
    }





    @Override
    public String getOntoAxiomString() {
        return null;
    }

}
