/*
 * Builds a plain-text anomaly report for an OntoGraph and writes it to a file.
 * generateAxiomAnomalies appends sections to the shared Descriptor: classes without a data
 * association axiom, leaf classes without one, isolated entities, then inverse cycles. For the
 * last section it maps each object property to the filtered inverses it declares. It groups the
 * association axioms of those inverse properties by property and determinant, and reports each
 * axiom that is mirrored by one of a related property. generateAnomaliesReport runs this and then
 * writes what the Descriptor holds.
 */
package ca.calroza.monto;

import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoEntityI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.model.OntoGraph;
import ca.calroza.monto.util.Descriptor;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MOntoAnomalies {
    /**
     * Shared by every call in this class; sections are appended to it, and both the report file
     * and the returned string come from its accumulated content.
     */
    private static final Descriptor diag = new Descriptor();

    /**
     * directoryPath is joined to the file name without a separator, so it must already end with
     * one, as Monto's outputPath does. The string returned by generateAxiomAnomalies is ignored;
     * the file is written from diag.
     */
    public static File generateAnomaliesReport(OntoGraph ontoGraph, String directoryPath) {
        generateAxiomAnomalies(ontoGraph);
        return diag.creerFichier(directoryPath + "OntologyAnomalies");

    }

    public static String generateAxiomAnomalies(OntoGraph ontoGraph) {
        diag.titre("Classes without data association axiom");
        for (OntoClassI c : ontoGraph.getAllNodesWithoutData()) {
            diag.ajouter(c.getIri().getFullIri());
        }
        diag.titre("Leaf classes without data association axiom");

        for (OntoClassI c : ontoGraph.getAllNodesWithoutData(ontoGraph.getAllEndNodes())) {
            diag.ajouter(c.getIri().getFullIri());
        }
        diag.titre("Isolated classes");
        for (OntoEntityI c : ontoGraph.getIsolatedNodes()) {
            diag.ajouter(c.getIri().getFullIri());
        }
        diag.titre(" InverseOf Object Property : (Property, list of inverse)");
        Set<OntoObjectPropertyI> ontoObjectPropertyiSet = new HashSet<>();
        Map<OntoObjectPropertyI, Set<OntoObjectPropertyI>> pinverse = new HashMap<>();

        // Only properties that declare at least one inverse are considered; the set gathers every
        // filtered inverse without duplicates, while pinverse records which inverses each property
        // declared.
        for (OntoObjectPropertyI p : ontoGraph.getOntology().getObjectProperty()) {
            if (!p.getInverseOfProperty().isEmpty()) {
                for (OntoObjectPropertyI c : ontoGraph.getOntology().getFiltredInverseOfObjectList(p)) {
                    ontoObjectPropertyiSet.add(c);
                    pinverse.computeIfAbsent(p, k -> new HashSet<>()).add(c);
                }
            }
        }

        // cycle holds axioms only for properties in the inverse set, so a property that is
        // nobody's inverse has no entry and cannot be matched in addInverseCycles.
        Map<OntoObjectPropertyI, Map<OntoClassI, Set<OntoClassI>>> cycle = constructCycle(ontoGraph, ontoObjectPropertyiSet);
        addInverseCycles(diag, ontoGraph, cycle, pinverse);
        return diag.toString();
    }

    // Groups the association axioms of inverse-related properties: property -> determinant -> dependents
    private static Map<OntoObjectPropertyI, Map<OntoClassI, Set<OntoClassI>>> constructCycle(OntoGraph ontoGraph,  Set<OntoObjectPropertyI> ontoObjectPropertyiSet) {
        Map<OntoObjectPropertyI, Map<OntoClassI, Set<OntoClassI>>> cycle = new HashMap<>();
        // Example: axioms Car -hasPart-> Wheel and Wheel -partOf-> Car, with both properties in
        // the set, give cycle[hasPart][Car] = {Wheel} and cycle[partOf][Wheel] = {Car}; axioms
        // sharing property and determinant merge their dependents.
        for (OntoAxiomClassAssociationI i : ontoGraph.getAxiomAssociation()) {
            if(ontoObjectPropertyiSet.contains(i.getProperty())) {
                cycle.computeIfAbsent(i.getProperty(), k -> new HashMap<>())
                        .computeIfAbsent(i.getOntoDeterminant(), k -> new HashSet<>())
                        .add(i.getOntoDependent());
            }
        }
        return cycle;
    }

    private static void addInverseCycles(Descriptor diag, OntoGraph ontoGraph,
                                         Map<OntoObjectPropertyI, Map<OntoClassI, Set<OntoClassI>>> cycle,
                                         Map<OntoObjectPropertyI, Set<OntoObjectPropertyI>> pinverse) {
        diag.titre("Detected Inverse Cycles");

        // Iterate over the cycle map to detect cycles
        for (Map.Entry<OntoObjectPropertyI, Map<OntoClassI, Set<OntoClassI>>> propertyEntry : cycle.entrySet()) {
            OntoObjectPropertyI property = propertyEntry.getKey();
            Map<OntoClassI, Set<OntoClassI>> determinantsMap = propertyEntry.getValue();

            for (Map.Entry<OntoClassI, Set<OntoClassI>> determinantEntry : determinantsMap.entrySet()) {
                OntoClassI determinant = determinantEntry.getKey();
                Set<OntoClassI> dependentsSet = determinantEntry.getValue();

                // For determinant -property-> dependent, each property p from getPropertyList is
                // checked for the reverse axiom dependent -p-> determinant; in the example above,
                // hasPart from Car to Wheel matches partOf from Wheel to Car. One entry is written
                // per matching dependent.
                for (OntoObjectPropertyI p : ontoGraph.getPropertyList(property, pinverse)) {
                    if (cycle.containsKey(p)) {
                        Map<OntoClassI, Set<OntoClassI>> inverseMap = cycle.get(p);

                        for (OntoClassI dependent : dependentsSet) {
                            if (inverseMap.containsKey(dependent) && inverseMap.get(dependent).contains(determinant)) {
                                diag.ajouter("Inverse detected for property: ");
                                diag.ajouter(property.getIri().getFullIri());
                                diag.ajouter("Determinant: ");
                                diag.ajouter(determinant.getIri().getFullIri());
                                diag.ajouter("Dependent: ");
                                diag.ajouter(dependent.getIri().getFullIri());
                                diag.ajouter("");
                            }
                        }
                    }
                }
            }
        }
    }

}
