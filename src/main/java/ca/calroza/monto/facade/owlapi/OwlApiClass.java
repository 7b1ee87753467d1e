package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.model.OntoClass;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDeclarationAxiom;

/**
 * 
 * OwlApiClass représente une classe provenant de la librairie OWLAPI. Adapte une classe en format {@link OWLClass OWLAPI} vers
 * une classe en format {@link OntoClass}.
 * 
 * Une classe a des caractéristiques propres: son type, ainsi que les classe.
 * <p>
 * La classe courante est stockée en interne pour assurer la correspondance entre les différentes entités.
 * 
 *  
 */
public class OwlApiClass extends OwlApiEntity implements OntoClassI {

    /**
     * Représente un objet conceptuel compatible avec le format d'échange interne.
     */
    private OntoClass ontoClass;

    /**
     * Type de classe lié à l'entité OWLAPI.
     */
    private OntoClassOrigin ontoClassType;

    /**
     * Réprésente une classe dans l'ontologie courante.
     */
    private OWLClass classOwlapi;

    /**
     * Construit une nouvelle classe typée propre à la librairie {@link OWLAPI}.
     * <p>
     * Ajoute automatiquement les annotations de l'entité original (OWLAPI).
     * 
     * @param ontoClassType Type de classe {@link OntoClassType}.
     * @param classOwlapi L'entité représentant la classe {@link OWLClass OWLAPI}.
     * @param ontologyOwlapi L'ontologie OWLAPI d'où provient cette entité.
     */
    public OwlApiClass(OntoClassOrigin ontoClassType, OWLClass classOwlapi, OwlApiOntology ontologyOwlapi) {

        // super must run first, because the IRI and annotations used below come from the base
        // entity.
        super(classOwlapi, ontologyOwlapi);

        this.ontoClassType = ontoClassType;
        this.classOwlapi = classOwlapi;
        // The conceptual class takes the OWL entity's IRI and the given origin.
        this.ontoClass = new OntoClass(ontoClassType, super.getIri());
        // Annotations are copied from the OWL ontology only on this path. The other constructor
        // takes the conceptual class as given.
        this.ontoClass.addAnnotationAll(super.getAnnotations());

    }

    /**
     * Construit une classe sans préciser le type à partir d'une classe conceptuelle.
     * <p>
     * Ajoute une déclaration de la classe dans l'ontologie OWLAPI.
     * 
     * @param ontoClass Classe conceptuelle
     * @param ontologyOwlapi L'ontologie OWLAPI où la classe est déclarée.
     */
    public OwlApiClass(OntoClass ontoClass, OwlApiOntology ontologyOwlapi) {

        // The OWL class is obtained from the data factory using the conceptual class's full IRI,
        // then handed to super.
        super(ontologyOwlapi.getManager().getOWLDataFactory().getOWLClass(IRI.create(ontoClass.getIri().getFullIri())),
                ontologyOwlapi);

        this.ontoClass = ontoClass;
        // The cast holds because the entity passed to super just above is an OWLClass.
        this.classOwlapi = (OWLClass) super.getOwlEntity();

        // Building from a conceptual class changes the OWL ontology: a declaration axiom is added
        // so that the class exists there. No origin is given on this path, so getOntoClassOrigin
        // returns null for such instances.
        OWLDeclarationAxiom declarationAxiom =
                ontologyOwlapi.getManager().getOWLDataFactory().getOWLDeclarationAxiom(this.classOwlapi);
        super.getOntology_owlapi().getManager().addAxiom(super.getOwlOntology(), declarationAxiom);

    }




    /**
     * Retourne la classe propre à la librairie OWLAPI.
     * 
     * @return Classe adaptée.
     */
    protected OWLClass getOwlClass() {

        return classOwlapi;
    }

    /**
     * Retourne la classe adaptée au format d'entités conceptuelles internes.
     * 
     * @return Classe adaptée.
     */
    protected OntoClass getOntoClass() {

        return ontoClass;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OntoClassOrigin getOntoClassOrigin() {

        return ontoClassType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "Class_owlapi [ontoClass=" + ontoClass + ", classOwlapi=" + classOwlapi + "]";
    }

}
