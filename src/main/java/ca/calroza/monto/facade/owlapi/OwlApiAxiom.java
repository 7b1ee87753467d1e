package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAxiomAssociationI;

import java.util.HashMap;
import java.util.Map;

import org.semanticweb.owlapi.model.AxiomType;

/**
 * 
 * OwlApiAxiom adapte les axiomes provenant de la librairie OWL API {@link OWLAxiom} en entités de la librarie {@link OntoAxiomI}.
 * 
 *  
 */
public class OwlApiAxiom  {

    /**
     * Carte les types d'axiomes propres à la librairie {@link OntoAxiomI} vers les types propres aux {@link OWLAPI}.
     */
    static final Map<OntoAxiomAssociationI.OntoAxiomType, AxiomType<?>> owlApiMontoAxiomTypeMap = new HashMap<>();


    /**
     * Only ASSOCIATION is mapped (to SUBCLASS_OF), so a lookup for any other OntoAxiomType returns
     * null.
     */
    static
    {
        owlApiMontoAxiomTypeMap.put(OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, AxiomType.SUBCLASS_OF);     // rdfs:subClassOf
    }

}
