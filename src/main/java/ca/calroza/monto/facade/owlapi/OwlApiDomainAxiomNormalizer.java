package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.model.OntoEntitySet;

import java.util.Set;

import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLPropertyDomainAxiom;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OwlApiDomainAxiomNormalizer normalise un axiome de domaine {@link OWLPropertyDomainAxiom} à ses expressions de classe de base.
 * 
 * Seules les classes nommées de la forme disjonctive du domaine sont retenues; les autres expressions sont ignorées.
 *
 *  
 */
public class OwlApiDomainAxiomNormalizer {

    /**
     * Journalise les étapes de normalisation.
     */
    protected final static Logger log = LoggerFactory.getLogger(OwlApiDomainAxiomNormalizer.class);

    /**
     * Retourne les classes nommées du domaine d'un axiome OWLAPI.
     * 
     * @param owlAxiom L'axiome OWLAPI à normaliser.
     * @param owlApiOntology Ontologie contenant l'axiome.
     * @return Ensemble des classes du domaine.
     */
    public static Set<OntoClassI> normalizeAxiom(OWLPropertyDomainAxiom<?> owlAxiom, OwlApiOntology owlApiOntology) {

        // Accepts the domain axiom of any object or data property, since the wildcard admits both.
        log.debug("\nNormalizing domain axiom : " + owlAxiom);

        Set<OntoClassI> ontoClassSet = new OntoEntitySet<OntoClassI>();

        // Retient chaque classe nommée de la forme disjonctive du domaine.
        for (OWLClassExpression c : owlAxiom.getDomain().asDisjunctSet()) {

            // Restrictions, intersections and other anonymous expressions are only logged. A
            // domain holding no named class therefore returns an empty set.
            if (c.isOWLClass()) {
                ontoClassSet.add( owlApiOntology.getOntoClass(c.asOWLClass()));
            } else {
                log.debug("Ignoring expression : " + c);
            }

        }

        return ontoClassSet;

    }

}
