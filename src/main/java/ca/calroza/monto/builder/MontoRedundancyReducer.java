package ca.calroza.monto.builder;

import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoAxiomCollectionI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.builder.owlapi.OwlApiOntologyConfiguration;
import ca.calroza.monto.model.OntoAxiomClassAssociation;
import ca.calroza.monto.model.Ontology;
import ca.calroza.monto.model.Participation;
import ca.calroza.monto.util.Descriptor;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Removes redundant class-association axioms by merging pairs whose determinant, property and
 * range are equal or subclass-related. It works in two stages: first within each class, then
 * between a class and its subclasses. All changes are made in place on the given ontology.
 */
public class MontoRedundancyReducer {
    private static final Logger LOGGER = LoggerFactory.getLogger(MontoRedundancyReducer.class);
    private static final Descriptor DIAG = new Descriptor();

    private final Ontology ontology;

    public MontoRedundancyReducer(Ontology ontology, OwlApiOntologyConfiguration ontologyConfiguration) {
        this.ontology = ontology;

        // When the reduction option is off, the ontology is kept unchanged.
        if (ontologyConfiguration.getReduceRedundancyAxiom()) {
            DIAG.soustitre("Axiom redundancy reduction");
            Set<OntoClassI> classSet = ontology.getOntoClassSet();
            // A null class set is treated as empty, so the reduction does nothing in that case.
            if (classSet == null) {
                classSet = Collections.emptySet();
            }
            for (OntoClassI c : classSet) {
                // Classes without an IRI are skipped here, because the log messages and the lookup
                // by determinant need the IRI.
                if (c.getIri() != null) {
                    LOGGER.debug(DIAG
                            .ajouter("============ Reducing class axioms of " + c.getIri().getFullIri()));
                    // c est la classe child, determinant de l'axiome
                    Set<OntoAxiomClassAssociationI> classAxiomSet = new LinkedHashSet<>();

                    OntoAxiomCollectionI<OntoAxiomI> determinantSet = ontology.getOntoAxiomSet()
                            .getDeterminantEntityAxiomSet(c);
                    if (determinantSet != null) {
                        Set<OntoAxiomClassAssociationI> classAxioms = determinantSet.getClassAxioms();
                        if (classAxioms != null) {
                            classAxiomSet.addAll(classAxioms);
                        } else {
                            LOGGER.warn("No class axioms found for determinant entity: " + c.getIri().getFullIri());
                        }
                    } else {
                        LOGGER.warn("No determinant entity found for class: " + c.getIri().getFullIri());
                    }

                    // First pass works on a copy of the class's axioms. Reductions change the
                    // ontology, so the axioms are fetched again and reduced a second time to catch
                    // merges that only appear after the first pass.
                    reduceClassAxiomSet(ontology, classAxiomSet);

                    // Fetched again instead of reusing determinantSet, because the first pass
                    // replaced axioms in the ontology.
                    if (ontology.getOntoAxiomSet().getDeterminantEntityAxiomSet(c) != null) {
                        classAxiomSet.addAll(ontology.getOntoAxiomSet()
                        .getDeterminantEntityAxiomSet(c).getClassAxioms());
                    }

                    reduceClassAxiomSet(ontology, classAxiomSet);
                } else {
                    LOGGER.debug(DIAG.ajouter("============ Skipping  class without IRI "));
                }
            }

            // Reduction of axioms set between a class and its subclasses
            // c est la classe parent, confirme de l'axiome
            for (OntoClassI c : classSet) {
                // As in the first loop, classes without an IRI are skipped.
                if (c.getIri() == null) {
                    continue;
                }
                LOGGER.debug(DIAG.ajouter("============ Reducing class and subclasses axioms of "
                        + c.getIri().getFullIri()));
                // all subclasses inherit the axioms of c (including redundant ones)
                Set<OntoClassI> subClassSet = ontology.getSubClassSet(c, false);
                subClassSet.forEach(s -> DIAG.ajouter(s.getIri().getFullIri()));
                // Start with an empty map: at the top level there are no parent axioms to push
                // down yet.
                reduceClassAxiomSet(ontology, c, subClassSet, new LinkedHashMap<>());
            }
        }
    }

    /**
     * La fonction getter de l'ontology reduite
     *
     * @return {@link Ontology}
     */
    public Ontology getReducedOntology() {
        // This is the same instance that was passed in, changed in place by the constructor.
        return this.ontology;
    }

    /**
     * Reduit un set d'axiomes
     *
     * @param ontology
     *            L'ontology à laquelle appartient
     * @param axiomSet
     *            Le set d'axiome a reduire
     */
    private void reduceClassAxiomSet(Ontology ontology, Set<OntoAxiomClassAssociationI> axiomSet) {
        LOGGER.debug("===== Les axiomes ");
        axiomSet.stream().forEach(a -> LOGGER.debug(DIAG.ajouter(a.getOntoAxiomString())));
        LOGGER.debug("===== Les permutations ");
        // Reduce set of axioms
        // Need to be made in array ax[].get(i) because iteration is not in sync with remove call
        OntoAxiomClassAssociationI[] axiomBox = axiomSet.toArray(new OntoAxiomClassAssociationI[0]);

        for (int i = 0; i < axiomBox.length; i++) {
            for (int j = i + 1; j < axiomBox.length; j++) {

                // Reduce if reduction is possible
                OntoAxiomClassAssociationI reducedAxiom = reduceAxiomPair(ontology, axiomBox[i], axiomBox[j]);
                if (reducedAxiom != null) {
                    LOGGER.debug("Removing: " + axiomBox[i].getOntoAxiomString() + " and "
                            + (axiomBox[j]).getOntoAxiomString());
                    // Both axioms leave the working set and the ontology, and the merged one
                    // replaces them, so the set never holds a pair and its merge together.
                    axiomSet.remove(axiomBox[i]);
                    axiomSet.remove((axiomBox[j]));
                    ontology.removeOntoAxiom(axiomBox[i]);
                    ontology.removeOntoAxiom((axiomBox[j]));
                    axiomSet.add(reducedAxiom);
                    ontology.addOntoAxiom(reducedAxiom);
                    // Restart on the updated set, because the merged axiom may reduce further with
                    // others. That call pairs every axiom left, so this snapshot, which still holds
                    // the removed axioms, is not gone through any further.
                    reduceClassAxiomSet(ontology, axiomSet);
                    return;
                }
            }
        }
        DIAG.sauterLigne();
    }

    /**
     * Reduit l'ensemble des axiomes d'une classe et de ses sous-classes
     *
     * @param ontology
     *            L'ontology a laquelle appartient les axiomes
     * @param c
     *            la classe de laquelle on reduit les axiomes.
     * @param subClassSet
     *            l'ensemble de classes child de la classe c
     * @param allSuperAxiomToRemove
     *            L'ensemble d'axiomes de la classe parent de laquelle doit etre retire
     */
    private void reduceClassAxiomSet(Ontology ontology, OntoClassI c, Set<OntoClassI> subClassSet,
            Map<OntoClassI, Set<OntoAxiomClassAssociationI>> allSuperAxiomToRemove) {
        // get the axiomSet of c
        Set<OntoAxiomClassAssociationI> classAxiomSet = ontology.getOntoAxiomSet()
                .getDeterminantEntityAxiomSet(c).getClassAxioms();
        // Axioms found redundant in the previous round; reduceSubClass copies them onto the other
        // subclasses.
        Map<OntoClassI, Set<OntoAxiomClassAssociationI>> superAxiomToRemove = allSuperAxiomToRemove;
        Map<OntoClassI, Set<OntoAxiomClassAssociationI>> newSuperAxiomToRemove = new LinkedHashMap<>();
        // Loop over subClasses
        for (OntoClassI subC : subClassSet) {
            reduceSubClass(ontology, subC, classAxiomSet, superAxiomToRemove, newSuperAxiomToRemove);
        }
        // Recursion stops only when a round finds no new redundant parent axiom.
        if (!newSuperAxiomToRemove.isEmpty()) {
            for (Map.Entry<OntoClassI, Set<OntoAxiomClassAssociationI>> e : newSuperAxiomToRemove.entrySet()) {
                LOGGER.debug(DIAG
                        .ajouter("===== Reduce class axioms " + e.getKey().getIri().getFullIri()));
                // Reduce the subclass's own axioms before removing the parent axioms it has
                // absorbed.
                reduceClassAxiomSet(ontology, ontology.getOntoAxiomSet().getDeterminantEntityAxiomSet(e.getKey())
                        .getClassAxioms());
                for (OntoAxiomClassAssociationI a : e.getValue()) {
                    LOGGER.debug(DIAG.ajouter("Removing: " + a.getOntoAxiomString()));
                    ontology.removeOntoAxiom(a);
                }
            }
            // Run again with this round's removals, so they get copied onto the sibling subclasses
            // in the next round.
            reduceClassAxiomSet(ontology, c, subClassSet, newSuperAxiomToRemove);
        }
    }

    /**
     * Reduit une sous-classe de la classe
     *
     * @param ontology
     *            L'ontology dans laquelle les axiomes sont reduits
     * @param subC
     *            La classe en question
     * @param classAxiomSet
     *            L'ensemble d'axiomes de la classe
     * @param superAxiomToRemove
     *            L'ensemble d'axiomes de la classe parent qui doit etre retire
     * @param newSuperAxiomToRemove
     *            L'ensemble d'axiomes de la classe dependente qui doit etre retire
     */
    private void reduceSubClass(Ontology ontology, OntoClassI subC, Set<OntoAxiomClassAssociationI> classAxiomSet,
            Map<OntoClassI, Set<OntoAxiomClassAssociationI>> superAxiomToRemove,
            Map<OntoClassI, Set<OntoAxiomClassAssociationI>> newSuperAxiomToRemove) {
        OntoAxiomClassAssociationI newAxiom;
        Set<OntoAxiomClassAssociationI> subClassAxiomSet = new LinkedHashSet<>();
        // A copy, so axioms added to the ontology below do not change the set being iterated.
        subClassAxiomSet.addAll(ontology.getOntoAxiomSet().getDeterminantEntityAxiomSet(subC)
                .getClassAxioms());

        // For each axioms of super class not removed
        for (Map.Entry<OntoClassI, Set<OntoAxiomClassAssociationI>> e:superAxiomToRemove.entrySet()) {
            // A subclass does not get back the axioms recorded under itself; only the sibling
            // entries are copied down as DECLARED axioms with subC as determinant.
            if (!e.getKey().equals(subC)) {
                Iterator<OntoAxiomClassAssociationI> axiomSet2 = e.getValue().iterator();
                while (axiomSet2.hasNext()) // Pour chaque axiome a heriter
                {
                    OntoAxiomClassAssociationI a = axiomSet2.next();
                    OntoAxiomClassAssociation newAxiom2 = new OntoAxiomClassAssociation(
                            OntoAxiomI.OntoAxiomOrigin.DECLARED,
                            OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a.getProperty(), subC,
                                                                                        (Participation) a
                            .getParticipation(),
                                                                                        a.getOntoDependent());
                    LOGGER.debug(DIAG.ajouter("Adding: " + newAxiom2.getOntoAxiomString()));
                    ontology.addOntoAxiom(newAxiom2);
                }
            }
        }
        LOGGER.debug(DIAG.ajouter("===== Les axiomes "));
        classAxiomSet.stream().forEach(a -> LOGGER.debug(DIAG.ajouter(a.getOntoAxiomString())));
        subClassAxiomSet.stream().forEach(a -> LOGGER.debug(DIAG.ajouter(a.getOntoAxiomString())));

        LOGGER.debug(DIAG.ajouter("===== Les permutations "));
        // We create a new OntoAxiom inherits from class axiom and subclass axiom.
        // While the value is not null, we continue the permutation
        for (OntoAxiomClassAssociationI superA : classAxiomSet) {
            for (OntoAxiomClassAssociationI subA : subClassAxiomSet) {
                // Subclass axiom first, so its determinant is d1 and the parent's is d2; this
                // order is what makes reduceAxiomPair's d1isaD2 branch apply.
                newAxiom = reduceAxiomPair(ontology, subA, superA);
                if (newAxiom != null) {
                    LOGGER.debug(DIAG.ajouter("Adding: " + newAxiom.getOntoAxiomString()));
                    ontology.addOntoAxiom(newAxiom);
                    Set<OntoAxiomClassAssociationI> superSet = new LinkedHashSet<>();
                    // Reuse the set already recorded for subC so earlier removals are added to,
                    // not replaced. That set is the one held in superAxiomToRemove, so it is
                    // changed in place.
                    if (superAxiomToRemove.get(subC) != null) {
                        superSet = superAxiomToRemove.get(subC);
                    }
                    superSet.add(superA);
                    newSuperAxiomToRemove.put(subC, superSet);
                }
            }
            DIAG.sauterLigne();
        }
    }

    /**
     * Vérifie si une réduction d'axiomes est possible
     *
     * @param ontology
     *            L'ontology sur laquele la réduction sera possiblement faite
     * @param a1
     *            Le premier axiome
     * @param a2
     *            Le deuxieme axiome
     * @return L'axiome possiblement reduit
     */
    public OntoAxiomClassAssociationI reduceAxiomPair(Ontology ontology, OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2) {
        LOGGER.debug(DIAG.ajouter("Reduction of: " + a1.getOntoAxiomString() + " and "
                + a2.getOntoAxiomString()));
        // Null means no reduction applies. Callers check for null before removing anything.
        OntoAxiomClassAssociation newAxiom = null;

        // Every relation is worked out once here, then passed to the case handlers. "isa" means
        // the first item is in the second's non-direct superclass or superproperty set.
        boolean d1equalsD2 = a1.getOntoDeterminant().equals(a2.getOntoDeterminant());
        boolean d1isaD2 = ontology.getSuperClassSet(a1.getOntoDeterminant(), false)
                .contains(a2.getOntoDeterminant());
        boolean r1equalsR2 = a1.getOntoDependent().equals(a2.getOntoDependent());
        boolean r1isaR2 = ontology.getSuperClassSet(a1.getOntoDependent(), false)
                .contains(a2.getOntoDependent());
        boolean r2isaR1 = ontology.getSuperClassSet(a2.getOntoDependent(), false)
                .contains(a1.getOntoDependent());
        boolean op1equalsOp2 = a1.getProperty().equals(a2.getProperty());
        boolean op1isaOp2 = a1.getProperty().getSuperObjectProperty().contains(a2.getProperty());
        boolean op2isaOp1 = a2.getProperty().getSuperObjectProperty().contains(a1.getProperty());

        // Si les axiomes ne sont pas les memes
        if (!a1.equals(a2)) {
            // X1
            // A1: d1 r1> d2 op1 r2 => d1 op1 r2
            // A1b: d1 r1> d2 op1> r2 => d1 op1> r2
            // A1c: d1 r1> d2 op1< r2 => d1 op1< r2
            // A2: d1 r1> d2 op1! r2 => NA
            // A3: d1 r1< d2 op1 r2 => NA
            // A3b: d1 r1> d2 op1r1 r2<r1 => NA
            // A3c: d1 r1< d2 op1! r2 => NA
            if (d1equalsD2) {
                newAxiom = handleSameDomain(a1, a2, r1equalsR2, r1isaR2, r2isaR1, op1equalsOp2, op1isaOp2, op2isaOp1);
            }
            // X2
            // B1: d1> r1> d2 op1 r2 => d1 op1 r2
            // B1b: d1> r1> d2 op1> r2 => d1 op1> r2
            // B1c: d1> r1> d2 op1< r2 => d1 op1< r2
            // B2: d1> r1> d2 op1! r2 => NA
            // B3: d1< r1< d2 op1 r2 => NA
            // B3b: d1< r1> d2 op1r1 r2<r1 => NA
            // B3c: d1< r1< d2 op1! r2 => NA
            if (d1isaD2) {
                newAxiom = handleSubclassDomain(a1, a2, r1equalsR2, r1isaR2, r2isaR1, op1equalsOp2, op1isaOp2, op2isaOp1);
            }
        } else {
            LOGGER.debug(DIAG.ajouter("  Same Axiom. Not Applicable."));
        }
        return newAxiom;
    }

    // PRIVATE FUNCTIONS FOR axiom reduction

    private OntoAxiomClassAssociation handleSameDomain(OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2, boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1, boolean op1equalsOp2,
            boolean op1isaOp2, boolean op2isaOp1) {
        OntoAxiomClassAssociation newAxiom = null;
        if (op1equalsOp2) {
            newAxiom = mergeAxiomsOp1equalsOp2(a1, a2, r1equalsR2, r1isaR2, r2isaR1);
        } else if (op1isaOp2) {
            newAxiom = mergeAxiomsOp1isaOp2(a1, a2, r1equalsR2, r1isaR2, r2isaR1);
        } else if (op2isaOp1) {
            newAxiom = mergeAxiomsOp2isaOp1(a1, a2, r1equalsR2, r1isaR2, r2isaR1);
        } else { // A3b, A3c
            LOGGER.debug(DIAG.ajouter("  d1=d2 & op1><op2 & r2><r1  -> not Applicable "));
        }
        return newAxiom;
    }

    private OntoAxiomClassAssociation mergeAxiomsOp2isaOp1(OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2, boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1) {
        OntoAxiomClassAssociation newAxiom = null;
        if (r1equalsR2) {
            Participation qt = mergeParticipation(a1, a2);
            // Takes the more specific property (op2) with the shared range and the intersected
            // participation.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a2.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            // New axiom A1 heritage des plus specifiques sans changement
            LOGGER.debug(
                    DIAG.ajouter("  d1=d2 & op2<op1 & r1=r2  ->  reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r1isaR2) {
            // A3 not possible but A3c possible => NA
            LOGGER.debug(DIAG.ajouter("  d1=d2 & op2<op1 & r1<r2  -> not Applicable "));
        } else if (r2isaR1) {
            // B1new axiom A2b heritage du plus spécifique de op2
            Participation qt = mergeParticipation(a1, a2);
            // Takes the more specific property op2 and range r2; the determinant stays that of a1,
            // which equals a2's here.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a2.getProperty(), a1.getOntoDeterminant(), qt,
                    a2.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1=d2 & op2<op1 & r2<r1  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else { // B3b, B3c
            LOGGER.debug(DIAG.ajouter("  d1=d2 & op2<op1 & r2><r1 -> not Applicable "));
        }
        return newAxiom;
    }

    private OntoAxiomClassAssociation mergeAxiomsOp1isaOp2(OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2, boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1) {
        OntoAxiomClassAssociation newAxiom = null;
        if (r1equalsR2) {
            // New axiom A1b heritage du plus spécifique de op1
            Participation qt = mergeParticipation(a1, a2);
            // The more specific op1 is kept with the shared range.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1=d2 & op1<op2 & r1=r2  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r1isaR2) {
            // New axiom A1c heritage du plus spécifique de op1
            Participation qt = mergeParticipation(a1, a2);
            // op1 and r1 are both the more specific, so a1's property and range are kept.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1=d2 & op1<op2 & r1<r2  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r2isaR1) {
            LOGGER.debug(DIAG.ajouter("  d1=d2 & op1<op2 & r2<r1  -> not Applicable "));
        } else {
            LOGGER.debug(DIAG.ajouter("  d1=d2 & op1<op2 & r2><r1 -> not Applicable "));
        }
        return newAxiom;
    }

    private OntoAxiomClassAssociation mergeAxiomsOp1equalsOp2(OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2, boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1) {
        OntoAxiomClassAssociation newAxiom = null;
        if (r1equalsR2) {
            // New axiom A1a
            Participation qt = mergeParticipation(a1, a2);
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1=d2 & op1=op2 & r1=r2  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r1isaR2) {
            // New axiom A1c a1 heritage du plus spécifique de op1
            Participation qt = mergeParticipation(a1, a2);
            // r1 is the more specific range, so it is kept.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1=d2 & op1=op2 & r1<r2  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r2isaR1) {
            // New axiom A1c a2 heritage du plus spécifique de op2
            Participation qt = mergeParticipation(a1, a2);
            // r2 is the more specific range, so it is taken from a2.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a2.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1=d2 & op1=op2 & r2<r1  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else { // A3
            LOGGER.debug(DIAG.ajouter("  d1=d2 & op1=op2 & r2><r1 -> not Applicable "));
        }
        return newAxiom;
    }

    private OntoAxiomClassAssociation handleSubclassDomain(OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2, boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1, boolean op1equalsOp2,
            boolean op1isaOp2, boolean op2isaOp1) {
        OntoAxiomClassAssociation newAxiom = null;
        if (op1equalsOp2) {
            newAxiom = mergeAxiomSubDomainOp1equalsOp2(a1, a2, r1equalsR2, r1isaR2, r2isaR1);
        } else if (op1isaOp2) {
            newAxiom = mergeAxiomSubDomainOp1isaOp2(a1, a2, r1equalsR2, r1isaR2, r2isaR1);
        } else if (op2isaOp1) {
            // This case never merges, so it needs no axioms.
            newAxiom = mergeAxiomSubDomainOp2isaOp1(r1equalsR2, r1isaR2, r2isaR1);
        } else { // B3b, B3c
            LOGGER.debug(DIAG.ajouter(" d1<d2 & op1><op2 & r2><r1 -> not Applicable  "));
        }
        return newAxiom;
    }

    private OntoAxiomClassAssociation mergeAxiomSubDomainOp2isaOp1(boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1) {
        // Every branch only logs; the result is always null.
        OntoAxiomClassAssociation newAxiom = null;
        if (r1equalsR2) {
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op2<op1 & r1=r2  -> not Applicable "));
        } else if (r1isaR2) {
            // op2 est plus specifique. Axiome B1 est redondant si B1b existe
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op2<op1 & r1<r2  -> not Applicable "));
        } else if (r2isaR1) {
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op2<op1 & r2<r1  -> not Applicable "));
        } else {
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op2<op1 & r2><r1 -> not Applicable "));
        }
        return newAxiom;
    }

    private OntoAxiomClassAssociation mergeAxiomSubDomainOp1isaOp2(OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2, boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1) {
        OntoAxiomClassAssociation newAxiom = null;
        if (r1equalsR2) {
            // New axiom B1b heritage du plus spécifique de op1
            Participation qt = mergeParticipation(a1, a2);
            // The determinant is a1's, the subclass, so the merged axiom stays on the more
            // specific class.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1<d2 & op1<op2 & r1=r2  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r1isaR2) {
            // New axiom B1c heritage du plus spécifique de op1
            Participation qt = mergeParticipation(a1, a2);
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1<d2 & op1<op2 & r1<r2  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r2isaR1) {
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op1<op2 & r2<r1  -> not Applicable "));
        } else {
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op1<op2 & r2><r1 -> not Applicable "));
        }
        return newAxiom;
    }

    private OntoAxiomClassAssociation mergeAxiomSubDomainOp1equalsOp2(OntoAxiomClassAssociationI a1,
            OntoAxiomClassAssociationI a2, boolean r1equalsR2, boolean r1isaR2, boolean r2isaR1) {
        OntoAxiomClassAssociation newAxiom = null;
        // An identical axiom on a subclass is only reported here; nothing is merged, and the
        // result is null.
        if (r1equalsR2) {
            // B1a redondant
            LOGGER.debug(
                    DIAG.ajouter("  d1<d2 & op1=op2 & r1=r2  -> Redundancy Warning: " + a1.getOntoAxiomString()));
        } else if (r1isaR2) {
            // New axiom B1b axiome spécifique requis
            Participation qt = mergeParticipation(a1, a2);
            // The subclass keeps its more specific range, with a participation that satisfies both
            // axioms.
            newAxiom = new OntoAxiomClassAssociation(OntoAxiomI.OntoAxiomOrigin.MERGED_AXIOM,
                    OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, a1.getProperty(), a1.getOntoDeterminant(), qt,
                    a1.getOntoDependent());
            LOGGER.debug(
                    DIAG.ajouter("  d1<d2 & op1=op2 & r1<r2  -> reduce: " + newAxiom.getOntoAxiomString()));
        } else if (r2isaR1) {
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op1=op2 & r2<r1  -> not Applicable "));
        } else {
            LOGGER.debug(DIAG.ajouter("  d1<d2 & op1=op2 & r2><r1 -> not Applicable"));
        }
        return newAxiom;
    }

    // OTHER UTILS FUNCTIONS

    public Participation mergeParticipation(OntoAxiomAssociationI a1, OntoAxiomAssociationI a2) {
        // Two ranges overlap only when each minimum is at most the other's maximum; the merge is
        // then the intersection. Example: [1,5] and [3,8] give [3,5]. For [1,2] and [4,6] there is
        // no overlap, so a1's participation is returned unchanged.
        if (a1.getParticipation().getMin() <= a2.getParticipation().getMax()
                && a2.getParticipation().getMin() <= a1.getParticipation().getMax()) {
            return new Participation(Integer.max(a1.getParticipation().getMin(), a2.getParticipation().getMin()),
                    Integer.min(a1.getParticipation().getMax(), a2.getParticipation().getMax()));
        }
        LOGGER.debug(DIAG.ajouter("ERROR: Intersection of participation of " + a1.getOntoAxiomString() + " and "
                + a2.getOntoAxiomString() + " is undefined. Participation " + a1.getParticipation()
                .getParticipationString() + " will be considered."));
        // On disjoint ranges the result is a1's participation as is, so argument order decides
        // which bound survives.
        return (Participation) a1.getParticipation();
    }
}
