/*
 * Builds a trimmed copy of an OWL ontology. It loads the configured file, picks the configured
 * named classes plus all their named ancestors, and copies into a fresh ontology their subclass
 * and equivalence axioms. It then copies the named classes those axioms reach, the properties that
 * appear in the copy with their direct super properties, and a filtered set of annotations. Class
 * expressions, properties, literals and annotations are wrapped in small value classes compared by
 * chosen keys such as IRIs, operator words, cardinalities and literal text, so each set built
 * during the copy holds one entry per distinct content. merge() fills inputOnt and outputOnt,
 * which generateMergedFile() then writes, so merge() must run first.
 */
package ca.calroza.monto.builder.owlapi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.formats.FunctionalSyntaxDocumentFormat;
import org.semanticweb.owlapi.io.FileDocumentSource;
import org.semanticweb.owlapi.model.AsOWLClass;
import org.semanticweb.owlapi.model.ClassExpressionType;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLAnnotationProperty;
import org.semanticweb.owlapi.model.OWLAnnotationValue;
import org.semanticweb.owlapi.model.OWLBooleanClassExpression;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataAllValuesFrom;
import org.semanticweb.owlapi.model.OWLDataExactCardinality;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataHasValue;
import org.semanticweb.owlapi.model.OWLDataMaxCardinality;
import org.semanticweb.owlapi.model.OWLDataMinCardinality;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataRange;
import org.semanticweb.owlapi.model.OWLDataSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectComplementOf;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectHasValue;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectOneOf;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.semanticweb.owlapi.model.OWLPropertyExpression;
import org.semanticweb.owlapi.model.OWLRestriction;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;
import org.semanticweb.owlapi.model.parameters.Imports;
import org.semanticweb.owlapi.search.EntitySearcher;

/**
 * Merges the contents from internal and external ontologies.
 */
public class OwlOntologyMerger {
    /**
     * Supplies the ontology file and the class, object property and annotation IRIs that filter
     * the copy; it is read in merge() and generateMergedFile().
     */
    private final OwlApiOntologyConfiguration ontoConfig;
    /**
     * Loads the source ontology and its imports; it is kept apart from outputManager, so the
     * manager that saves the copy holds only outputOnt.
     */
    private final OWLOntologyManager inputManager = OWLManager.createOWLOntologyManager();
    private final OWLOntologyManager outputManager = OWLManager.createOWLOntologyManager();
    /**
     * Builds every axiom added to outputOnt, even though it belongs to inputManager; those axioms
     * carry entities read straight from inputOnt.
     */
    private final OWLDataFactory df = inputManager.getOWLDataFactory();
    /**
     * Both ontologies stay null until merge() runs, and generateMergedFile() and every process
     * method read them, so none of these may run before merge().
     */
    private OWLOntology inputOnt;
    private OWLOntology outputOnt;



    /**
     * Instantiates a new Ontology merger.
     *
     * @param ontoConfig the ontology configuration
     */
    public OwlOntologyMerger(OwlApiOntologyConfiguration ontoConfig) {
        this.ontoConfig = ontoConfig;
    }

    /**
     * Wraps a super property found by processDataProperties or processObjectProperties. Only named
     * data and object properties are accepted; any other expression, such as an inverse object
     * property, ends in a RuntimeException that aborts the whole merge.
     */
    private static UniqueProperty getUniquePropertyExpression(OWLPropertyExpression ope) {
        if (ope.isOWLDataProperty()) {
            return new UniqueDataProperty(ope.asOWLDataProperty());
        } else if (ope.isOWLObjectProperty()) {
            return new UniqueObjectProperty(ope.asOWLObjectProperty());
        } else {
            throw new RuntimeException("Invalid property expression: " + ope);
        }
    }

    /**
     * Marker for every wrapper whose equals and hashCode compare content instead of identity, so
     * restriction fillers and logical operands of different kinds can share one set.
     */
    interface UniqueObject {}

    /**
     * Wrapper that can return the OWL class expression it was built from, so kept superclasses and
     * equivalents can be turned back into axioms.
     */
    interface UniqueClassExpression extends UniqueObject {
        OWLClassExpression getClassExpression();
    }

    /**
     * Property wrapper that exposes the IRI string keepRestriction matches against the configured
     * property IRIs.
     */
    interface  UniqueProperty extends UniqueObject {
        OWLPropertyExpression getPropertyExpression();

        String getIri();
    }

    /**
     * Named class identified by its full IRI string. Because two wrappers of the same IRI are
     * equal, getSuperClasses can spot classes it has already visited, and the process methods can
     * drop a class from its own equivalence axiom with cls.equals.
     */
    private static final class UniqueClass implements UniqueClassExpression {
        public final OWLClass cls;
        public final String iri;

        UniqueClass(OWLClass cls) {
            this.cls = cls;
            this.iri = cls.getIRI().getIRIString();
        }

        @Override
        public OWLClassExpression getClassExpression() {
            return cls;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueClass that = (UniqueClass) o;
            return Objects.equals(iri, that.iri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iri);
        }
    }

    /**
     * Individual keyed on toStringID(), which is the IRI for a named individual and the node ID
     * for an anonymous one; it is used for has-value fillers and one-of members.
     */
    private static final class UniqueIndividual implements UniqueObject {
        public final OWLIndividual ind;
        public final String iri;

        UniqueIndividual(OWLIndividual ind) {
            this.ind = ind;
            this.iri = ind.toStringID();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueIndividual that = (UniqueIndividual) o;
            return Objects.equals(iri, that.iri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iri);
        }
    }

    /**
     * Literal keyed only on its lexical text, so a "5" typed as integer and a "5" typed as string,
     * or two texts that differ only in language tag, count as equal has-value fillers.
     */
    private static final class UniqueLiteral implements UniqueObject {
        public final OWLLiteral lit;
        public final String value;

        UniqueLiteral(OWLLiteral lit) {
            this.lit = lit;
            this.value = lit.getLiteral();
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueLiteral that = (UniqueLiteral) o;
            return Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(value);
        }
    }

    /**
     * Annotation keyed on property IRI, value text and language tag. Annotations nested on the
     * annotation are not part of the key, so copies that differ only in those collapse to one
     * entry in the sets built by the process methods.
     */
    private static final class UniqueAnnotation implements UniqueObject {
        public final OWLAnnotation annotation;
        public final String property;
        public final String value;
        public final String lang;

        UniqueAnnotation(OWLAnnotation annotation) {
            this.annotation = annotation;
            OWLAnnotationValue av = annotation.annotationValue();
            // A literal gives its lexical text and its language tag, with the empty string
            // standing for no tag. An IRI value gives its IRI string, and any other value, such as
            // an anonymous individual, falls back to toString().
            if (av.isLiteral()) {
                this.value = av.asLiteral().get().getLiteral();
                if (av.asLiteral().get().hasLang()) {
                    this.lang = annotation.annotationValue().asLiteral().get().getLang();
                } else {
                    this.lang = "";
                }
            } else {
                if (annotation.annotationValue().isIRI()) {
                    this.value = annotation.annotationValue().asIRI().get().getIRIString();
                    this.lang = "";
                } else {
                    this.value = annotation.annotationValue().toString();
                    this.lang = "";
                }
            }

            this.property = annotation.getProperty().getIRI().getIRIString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueAnnotation that = (UniqueAnnotation) o;
            // An English and a French label with the same text differ only in lang, so both are
            // kept as separate entries.
            return Objects.equals(property, that.property)
                    && Objects.equals(value, that.value)
                    && Objects.equals(lang, that.lang);
        }

        @Override
        public int hashCode() {
            // Leaves lang out of the hash. This still agrees with equals, because equal
            // annotations always share property and value; labels that differ only by language
            // just land in the same bucket.
            return Objects.hash(property, value);
        }
    }

    /**
     * Data range filler keyed on the IRI of getDataRangeType(), which names the kind of range
     * rather than its content. DataSomeValuesFrom(p xsd:int) and DataSomeValuesFrom(p xsd:string)
     * both give the datatype kind and so compare equal.
     */
    private static final class UniqueDataRange implements UniqueObject {
        public final OWLDataRange dr;
        public final String iri;

        UniqueDataRange(OWLDataRange dr) {
            this.dr = dr;
            this.iri = dr.getDataRangeType().getIRI().getIRIString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueDataRange that = (UniqueDataRange) o;
            return Objects.equals(iri, that.iri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iri);
        }
    }

    /**
     * Named object property keyed on its IRI; it is built both for restriction properties and for
     * super properties.
     */
    private static final class UniqueObjectProperty implements UniqueProperty {
        public final OWLObjectProperty op;
        public final String iri;

        UniqueObjectProperty(OWLObjectProperty op) {
            this.op = op;
            this.iri = op.getIRI().getIRIString();
        }

        @Override
        public OWLPropertyExpression getPropertyExpression() {
            return op;
        }

        @Override
        public String getIri() {
            return iri;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueObjectProperty that = (UniqueObjectProperty) o;
            return Objects.equals(iri, that.iri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iri);
        }
    }

    private static final class UniqueDataProperty implements UniqueProperty {
        public final OWLDataProperty dp;
        public final String iri;

        UniqueDataProperty(OWLDataProperty dp) {
            this.dp = dp;
            this.iri = dp.getIRI().getIRIString();
        }

        @Override
        public OWLPropertyExpression getPropertyExpression() {
            return dp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueDataProperty that = (UniqueDataProperty) o;
            return Objects.equals(iri, that.iri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iri);
        }

        @Override
        public String getIri() {
            return iri;
        }
    }

    /**
     * Annotation property keyed on its IRI; getProperty builds one when a restriction reports an
     * annotation property.
     */
    private static final class UniqueAnnotationProperty implements UniqueProperty {
        public final OWLAnnotationProperty ap;
        public final String iri;

        UniqueAnnotationProperty(OWLAnnotationProperty ap) {
            this.ap = ap;
            this.iri = ap.getIRI().getIRIString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueAnnotationProperty that = (UniqueAnnotationProperty) o;
            return Objects.equals(iri, that.iri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iri);
        }

        @Override
        public OWLPropertyExpression getPropertyExpression() {
            return ap;
        }

        @Override
        public String getIri() {
            return iri;
        }
    }

    /**
     * Restriction keyed on a quantifier word, the property, a cardinality and the wrapped filler;
     * expr is kept only to write the restriction back and plays no part in equality. Cardinality
     * is -1 for every restriction that does not count, so 'p some C' and 'p min 1 C' stay apart by
     * quantifier, and 'p min 1 C' and 'p min 2 C' stay apart by count.
     */
    private static final class UniqueRestriction implements UniqueClassExpression {
        public final OWLRestriction expr;
        public final String quantifier;
        public final UniqueProperty property;
        public final int cardinality;
        public final UniqueObject value;

        /**
         * One handler per restriction type; each casts to the concrete OWL type and extracts the
         * quantifier, the count and the filler.
         */
        private interface RestrictionHandler {
            RestrictionResult handle(OWLRestriction restriction);
        }

        /**
         * Carries a handler's three results until the constructor copies them into the final
         * fields of UniqueRestriction.
         */
        private static final class RestrictionResult {
            final String quantifier;
            final int cardinality;
            final UniqueObject value;

            RestrictionResult(String quantifier, int cardinality, UniqueObject value) {
                this.quantifier = quantifier;
                this.cardinality = cardinality;
                this.value = value;
            }
        }



        /**
         * Filled once by the static block below. Object fillers go back through
         * getUniqueClassExpression, so a nested filler such as 'p some (q some C)' is wrapped
         * recursively down to named classes, while data fillers become UniqueDataRange or
         * UniqueLiteral.
         */
        private static final Map<ClassExpressionType, RestrictionHandler> restrictionHandlers = new HashMap<>();

        static {
            restrictionHandlers.put(
                    ClassExpressionType.OBJECT_SOME_VALUES_FROM,
                    expr -> {
                        OWLObjectSomeValuesFrom r = (OWLObjectSomeValuesFrom) expr;
                        return new RestrictionResult(
                                "some",
                                -1,
                                getUniqueClassExpression(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.OBJECT_ALL_VALUES_FROM,
                    expr -> {
                        OWLObjectAllValuesFrom r = (OWLObjectAllValuesFrom) expr;
                        return new RestrictionResult(
                                "all",
                                -1,
                                getUniqueClassExpression(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.OBJECT_MIN_CARDINALITY,
                    expr -> {
                        OWLObjectMinCardinality r = (OWLObjectMinCardinality) expr;
                        return new RestrictionResult(
                                "min",
                                r.getCardinality(),
                                getUniqueClassExpression(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.OBJECT_MAX_CARDINALITY,
                    expr -> {
                        OWLObjectMaxCardinality r = (OWLObjectMaxCardinality) expr;
                        return new RestrictionResult(
                                "max",
                                r.getCardinality(),
                                getUniqueClassExpression(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.OBJECT_EXACT_CARDINALITY,
                    expr -> {
                        OWLObjectExactCardinality r = (OWLObjectExactCardinality) expr;
                        return new RestrictionResult(
                                "exactly",
                                r.getCardinality(),
                                getUniqueClassExpression(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.OBJECT_HAS_VALUE,
                    expr -> {
                        OWLObjectHasValue r = (OWLObjectHasValue) expr;
                        return new RestrictionResult(
                                "value",
                                -1,
                                new UniqueIndividual(r.getFiller()));
                    }
            );
            // Has-self has neither filler nor count, so value stays null. Objects.equals and
            // Objects.hash accept that null, which makes two self restrictions equal when their
            // properties match.
            restrictionHandlers.put(
                    ClassExpressionType.OBJECT_HAS_SELF,
                    expr -> {
                        return new RestrictionResult(
                                "self",
                                -1,
                                null
                        );
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.DATA_SOME_VALUES_FROM,
                    expr -> {
                        OWLDataSomeValuesFrom r = (OWLDataSomeValuesFrom) expr;
                        return new RestrictionResult(
                                "some",
                                -1,
                                new UniqueDataRange(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.DATA_ALL_VALUES_FROM,
                    expr -> {
                        OWLDataAllValuesFrom r = (OWLDataAllValuesFrom) expr;
                        return new RestrictionResult(
                                "all",
                                -1,
                                new UniqueDataRange(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.DATA_MIN_CARDINALITY,
                    expr -> {
                        OWLDataMinCardinality r = (OWLDataMinCardinality) expr;
                        return new RestrictionResult(
                                "min",
                                r.getCardinality(),
                                new UniqueDataRange(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.DATA_MAX_CARDINALITY,
                    expr -> {
                        OWLDataMaxCardinality r = (OWLDataMaxCardinality) expr;
                        return new RestrictionResult(
                                "max",
                                r.getCardinality(),
                                new UniqueDataRange(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.DATA_EXACT_CARDINALITY,
                    expr -> {
                        OWLDataExactCardinality r = (OWLDataExactCardinality) expr;
                        return new RestrictionResult(
                                "exactly",
                                r.getCardinality(),
                                new UniqueDataRange(r.getFiller()));
                    }
            );
            restrictionHandlers.put(
                    ClassExpressionType.DATA_HAS_VALUE,
                    expr -> {
                        OWLDataHasValue r = (OWLDataHasValue) expr;
                        return new RestrictionResult(
                                "value",
                                -1,
                                new UniqueLiteral(r.getFiller()));
                    }
            );
        }




        /**
         * Resolves the property first, then dispatches on the expression type, and throws for a
         * type missing from the table. Example: ObjectMinCardinality(2 hasPart Wheel) gives
         * quantifier "min", cardinality 2 and value the UniqueClass of Wheel.
         */
        UniqueRestriction(OWLRestriction expr) {
            this.expr = expr;
            this.property = getProperty(expr);
            RestrictionHandler handler = restrictionHandlers.get(expr.getClassExpressionType());
            if (handler != null) {
                RestrictionResult result = handler.handle(expr);
                this.quantifier = result.quantifier;
                this.cardinality = result.cardinality;
                this.value = result.value;
            } else {
                throw new RuntimeException("Invalid restriction: " + expr);
            }
        }

        @Override
        public OWLClassExpression getClassExpression() {
            return expr;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueRestriction that = (UniqueRestriction) o;
            // All four keys must match. 'p min 2 C' and 'p max 2 C' stay separate because their
            // quantifiers differ, while two copies of 'p some C' taken from different axioms
            // collapse to one.
            return cardinality == that.cardinality
                    && Objects.equals(quantifier, that.quantifier)
                    && Objects.equals(property, that.property)
                    && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(quantifier, property, cardinality, value);
        }

    }

    /**
     * Intersection, union or complement keyed on an operator word and the set of wrapped operands.
     * Because the operands sit in a set, 'A and B' equals 'B and A'; a complement keeps its single
     * operand in a one-element set.
     */
    private static final class UniqueLogicalExpr implements UniqueClassExpression {
        public final OWLBooleanClassExpression expr;
        public final String op;
        public final Set<UniqueObject> contents;

        public UniqueLogicalExpr(OWLBooleanClassExpression expr) {
            this.expr = expr;
            if (expr.getClassExpressionType() == ClassExpressionType.OBJECT_INTERSECTION_OF) {
                this.op = "and";
                // Each operand is wrapped recursively and gathered into a set, which drops
                // repeats: 'A and A and B' holds {A, B}.
                this.contents = expr.conjunctSet().map(OwlOntologyMerger::getUniqueClassExpression).collect(Collectors.toSet());
            } else if (expr.getClassExpressionType() == ClassExpressionType.OBJECT_UNION_OF) {
                this.op = "or";
                this.contents = expr.disjunctSet().map(OwlOntologyMerger::getUniqueClassExpression).collect(Collectors.toSet());
            } else if (expr.getClassExpressionType() == ClassExpressionType.OBJECT_COMPLEMENT_OF) {
                this.op = "not";
                this.contents = new HashSet<>();
                contents.add(getUniqueClassExpression(((OWLObjectComplementOf) expr).getOperand()));
            } else {
                throw new RuntimeException("Invalid boolean expression: " + expr);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueLogicalExpr that = (UniqueLogicalExpr) o;
            return Objects.equals(op, that.op)
                    && Objects.equals(contents, that.contents);
        }

        @Override
        public int hashCode() {
            return Objects.hash(op, contents);
        }

        @Override
        public OWLClassExpression getClassExpression() {
            return expr;
        }
    }

    /**
     * Enumeration of individuals keyed on the set of wrapped members, so member order and repeats
     * do not affect equality.
     */
    private static final class UniqueObjectOneOf implements UniqueClassExpression {
        public final OWLObjectOneOf expr;
        public final Set<UniqueIndividual> values;

        UniqueObjectOneOf(OWLObjectOneOf expr) {
            this.expr = expr;
            this.values = expr.individuals().map(UniqueIndividual::new).collect(Collectors.toSet());
        }

        @Override
        public OWLClassExpression getClassExpression() {
            return expr;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UniqueObjectOneOf that = (UniqueObjectOneOf) o;
            return Objects.equals(values, that.values);
        }

        @Override
        public int hashCode() {
            return Objects.hash(values);
        }
    }

    // Wraps each kind of class expression into an object compared by its content
    static final Map<ClassExpressionType, Function<OWLClassExpression, UniqueClassExpression>> exp = new EnumMap<>(ClassExpressionType.class);

    static {
        // All thirteen restriction types share one factory, and UniqueRestriction then looks the
        // type up again in its own table. The three boolean types share UniqueLogicalExpr, which
        // separates them by operator word.
        exp.put(
                ClassExpressionType.OWL_CLASS,
                oce -> new UniqueClass(oce.asOWLClass()));
        Function<OWLClassExpression, UniqueClassExpression> restrictionHandler =
                oce -> new UniqueRestriction((OWLRestriction) oce);
        exp.put(ClassExpressionType.OBJECT_SOME_VALUES_FROM, restrictionHandler);
        exp.put(ClassExpressionType.OBJECT_ALL_VALUES_FROM, restrictionHandler);
        exp.put(ClassExpressionType.OBJECT_MIN_CARDINALITY, restrictionHandler);
        exp.put(ClassExpressionType.OBJECT_MAX_CARDINALITY, restrictionHandler);
        exp.put(ClassExpressionType.OBJECT_EXACT_CARDINALITY, restrictionHandler);
        exp.put(ClassExpressionType.OBJECT_HAS_VALUE, restrictionHandler);
        exp.put(ClassExpressionType.OBJECT_HAS_SELF, restrictionHandler);
        exp.put(ClassExpressionType.DATA_SOME_VALUES_FROM, restrictionHandler);
        exp.put(ClassExpressionType.DATA_ALL_VALUES_FROM, restrictionHandler);
        exp.put(ClassExpressionType.DATA_MIN_CARDINALITY, restrictionHandler);
        exp.put(ClassExpressionType.DATA_MAX_CARDINALITY, restrictionHandler);
        exp.put(ClassExpressionType.DATA_EXACT_CARDINALITY, restrictionHandler);
        exp.put(ClassExpressionType.DATA_HAS_VALUE, restrictionHandler);
        exp.put(
                ClassExpressionType.OBJECT_INTERSECTION_OF,
                oce -> new UniqueLogicalExpr((OWLBooleanClassExpression) oce));
        exp.put(
                ClassExpressionType.OBJECT_UNION_OF,
                oce -> new UniqueLogicalExpr((OWLBooleanClassExpression) oce));
        exp.put(
                ClassExpressionType.OBJECT_COMPLEMENT_OF,
                oce -> new UniqueLogicalExpr((OWLBooleanClassExpression) oce));
        exp.put(
                ClassExpressionType.OBJECT_ONE_OF,
                oce -> new UniqueObjectOneOf((OWLObjectOneOf) oce));
    }

    /**
     * Wraps any class expression. Because the wrapper constructors call back into this method, the
     * whole expression tree is wrapped in one call. A type with no entry in exp throws a
     * RuntimeException that aborts the caller's stream and, through it, merge().
     */
    protected static UniqueClassExpression getUniqueClassExpression(OWLClassExpression oce) {
        Function<OWLClassExpression, UniqueClassExpression> handler = exp.get(oce.getClassExpressionType());
        if (handler != null) {
            return handler.apply(oce);
        } else {
            throw new RuntimeException("Invalid expression: " + oce);
        }
    }

    /**
     * Used only for restriction properties. Unlike getUniquePropertyExpression it also accepts
     * annotation properties; an inverse object property reaches the last branch and throws.
     */
    protected static UniqueProperty getProperty(OWLRestriction r) {
        OWLPropertyExpression p = r.getProperty();
        if (p.isOWLObjectProperty()) {
            return new UniqueObjectProperty(p.asOWLObjectProperty());
        } else if (p.isOWLDataProperty()) {
            return new UniqueDataProperty(p.asOWLDataProperty());
        } else if (p.isOWLAnnotationProperty()) {
            return new UniqueAnnotationProperty(p.asOWLAnnotationProperty());
        } else {
            throw new RuntimeException("Invalid property: " + p);
        }
    }



    /**
     * Adds every named ancestor of cls to soFar by depth-first recursion over the subclass axioms
     * of inputOnt, skipping anonymous superclasses. Example with A subClassOf B and B subClassOf
     * A, starting at A: B is new, so it recurses on B; A is new, so it recurses on A; B is already
     * in soFar, so recursion stops with soFar = {A, B}, which includes the start class.
     */
    private void getSuperClasses(UniqueClass cls, Set<UniqueClass> soFar) {
        Set<UniqueClass> supercls = inputOnt
                .subClassAxiomsForSubClass(cls.cls)
                .map(OWLSubClassOfAxiom::getSuperClass)
                .filter(AsOWLClass::isOWLClass)
                .map(AsOWLClass::asOWLClass)
                .map(UniqueClass::new)
                .collect(Collectors.toSet());
        // soFar doubles as the visited set: only ancestors not seen before are added and recursed
        // into, which ends cycles and expands a class reached by two paths only once.
        supercls.removeAll(soFar);
        soFar.addAll(supercls);
        if (!supercls.isEmpty()) {
            for (UniqueClass supCls : supercls) {
                getSuperClasses(supCls, soFar);
            }
        }
    }

    /**
     * An empty configured set keeps every expression. Otherwise only top-level restrictions are
     * tested, by their lowercased property IRI; named classes, one-of lists and boolean
     * expressions always pass, even when they contain restrictions on other properties. If only
     * hasPart is configured, 'hasPart some Wheel' passes and 'hasColor some Red' is dropped.
     */
    private boolean keepRestriction(UniqueClassExpression uce, Set<String> propsToKeep) {
        if (propsToKeep.isEmpty()) {
            return true;
        } else if (uce instanceof UniqueRestriction) {
            return propsToKeep.contains(((UniqueRestriction) uce).property.getIri().toLowerCase());
        } else {
            return true;
        }
    }

    /**
     * Unlike keepRestriction, an empty set keeps nothing here: an annotation survives only when
     * its lowercased property IRI was configured.
     */
    private boolean keepAnnotation(UniqueAnnotation ua, Set<String> annoToKeep) {
        return annoToKeep.contains(ua.property.toLowerCase());
    }

    /**
     * Merges the contents of the initial ontology with the content of the reused ontologies and keeps the
     * classes and properties referred to in the configuration file, as well as all the parent classes and
     * properties (up to the top level). It is possible to give an empty set in the {@code classesToKeepIri}
     * or {@code propertiesToKeepIri} variables. In this case, all the initial ontology and/or external ontologies
     * are included in the merged ontology.
     *
     * @return The merged ontology
     * @throws OWLOntologyCreationException If the ontology cannot be loaded or the merged ontology cannot be created
     */
    public OWLOntology merge() throws OWLOntologyCreationException {
        // An IOException from opening the file is rethrown unchecked, so callers see only
        // OWLOntologyCreationException in the signature.
        FileDocumentSource documentSource = null;
        try {
            documentSource = new FileDocumentSource(ontoConfig.getOwlFile());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        inputOnt = inputManager.loadOntologyFromOntologyDocument(documentSource);
        // The copy reuses the source's ontology IRI, and Optional.get() throws when the source
        // ontology has no IRI.
        IRI ontoIri = inputOnt.getOntologyID().getOntologyIRI().get();
        // A second merge() on the same instance asks outputManager to create an ontology under an
        // IRI it already holds, so each instance supports one merge.
        outputOnt = outputManager.createOntology(ontoIri);
        // All three IRI sets are lowercased because every filter lowercases the IRI it tests,
        // which makes matching case-insensitive.
        Set<String> propertiesToKeepIri = ontoConfig
                .getOwlObjectPropertyIriSet()
                .stream()
                .map(String::toLowerCase)
                .collect(Collectors.toSet());
        // These IRIs come from the annotation configuration; when the set is empty, keepAnnotation
        // rejects every annotation, so the copy gets none.
        Set<String> annotationsToKeepIri =
                ontoConfig
                .getAnnotationConfig()
                .getAllAnnotationIriSet()
                .stream()
                .map(String::toLowerCase)
                .collect(Collectors.toSet());
        Set<String> classesToKeepIri =
                ontoConfig
                .getOwlClassIriSet()
                .stream()
                .map(String::toLowerCase)
                .collect(Collectors.toSet());
        // List of classes to process and classes that are referred to in this list.
        Set<UniqueClass> classes = findClassesToKeep(classesToKeepIri);
        // Process and add the classes in the ontology
        processClasses(classes, propertiesToKeepIri, annotationsToKeepIri);
        // Process and add the classes that are referred to by other classes
        processReferencedClasses(classes, annotationsToKeepIri);
        // Process and add the relevant data properties
        processDataProperties(annotationsToKeepIri);
        // Process and add the relevant object properties
        processObjectProperties(annotationsToKeepIri);
        // Process and add the relevant annotation properties
        processAnnotationProperties(annotationsToKeepIri);
        // The step order above is required. The property steps scan outputOnt's signature, so they
        // see only properties used by class axioms already added. Annotation properties come last
        // so that those used by annotation axioms from every earlier step are included.
        return outputOnt;
    }

    /**
     * Visits only annotation properties already used in outputOnt and copies their kept
     * annotations. Because the signature is collected into a set before the loop, annotation
     * properties that first appear through these new axioms are not visited.
     */
    private void processAnnotationProperties(Set<String> annotationsToKeepIri) {
        // Find and add the relevant annotation properties
        for (OWLAnnotationProperty p: outputOnt.annotationPropertiesInSignature().collect(Collectors.toSet())) {
            // Find all the relevant annotations for this property
            Set<UniqueAnnotation> annoSet =
                    EntitySearcher
                            .getAnnotations(p, inputOnt)
                            .map(UniqueAnnotation::new)
                            .filter(anno -> keepAnnotation(anno, annotationsToKeepIri))
                            .collect(Collectors.toSet());
            annoSet.forEach(anno -> outputOnt.addAxiom(df.getOWLAnnotationAssertionAxiom(p.getIRI(), anno.annotation)));
        }
    }

    /**
     * For each object property used in the copy, copies its kept annotations, adds one
     * SubObjectPropertyOf axiom per direct super property and copies that parent's kept
     * annotations. The property set is taken before the loop, so a grandparent is reached only if
     * it already occurred in outputOnt. An inverse super property makes
     * getUniquePropertyExpression throw.
     */
    private void processObjectProperties(Set<String> annotationsToKeepIri) {
        // Find and add the relevant object properties
        for (OWLObjectProperty p: outputOnt.objectPropertiesInSignature().collect(Collectors.toSet())) {
            // Find the relevant annotations for this property
            Set<UniqueAnnotation> annoSet =
                    EntitySearcher
                            .getAnnotations(p, inputOnt)
                            .map(UniqueAnnotation::new)
                            .filter(anno -> keepAnnotation(anno, annotationsToKeepIri))
                            .collect(Collectors.toSet());
            annoSet.forEach(anno -> outputOnt.addAxiom(df.getOWLAnnotationAssertionAxiom(p.getIRI(), anno.annotation)));
            // Find super properties and add them with their annotations
            Set<UniqueProperty> superProps =
                    EntitySearcher
                            .getSuperProperties(p, inputOnt)
                            .map(OwlOntologyMerger::getUniquePropertyExpression)
                            .collect(Collectors.toSet());
            superProps.forEach(sp -> {
                outputOnt.addAxiom(df.getOWLSubObjectPropertyOfAxiom(p, sp.getPropertyExpression().asOWLObjectProperty()));
                Set<UniqueAnnotation> superAnnoSet = EntitySearcher
                        .getAnnotations(sp.getPropertyExpression().asOWLObjectProperty(), inputOnt)
                        .map(UniqueAnnotation::new)
                        .filter(anno -> keepAnnotation(anno, annotationsToKeepIri))
                        .collect(Collectors.toSet());
                superAnnoSet.forEach(anno -> outputOnt.addAxiom(
                        df.getOWLAnnotationAssertionAxiom(
                                sp.getPropertyExpression().asOWLObjectProperty().getIRI(),
                                anno.annotation)));
            });
        }
    }

    /**
     * Same steps as processObjectProperties, for data properties, and run before it: each data
     * property used in the copy gets its kept annotations and one SubDataPropertyOf axiom per
     * direct super property, whose kept annotations are copied too.
     */
    private void processDataProperties(Set<String> annotationsToKeepIri) {
        // Find and add the relevant data properties
        for (OWLDataProperty p: outputOnt.dataPropertiesInSignature().collect(Collectors.toSet())) {
            // Find the relevant annotations for that property
            Set<UniqueAnnotation> annoSet =
                    EntitySearcher
                            .getAnnotations(p, inputOnt)
                            .map(UniqueAnnotation::new)
                            .filter(anno -> keepAnnotation(anno, annotationsToKeepIri))
                            .collect(Collectors.toSet());
            annoSet.forEach(anno -> outputOnt.addAxiom(df.getOWLAnnotationAssertionAxiom(p.getIRI(), anno.annotation)));
            // Find super properties and add them with their annotations
            Set<UniqueProperty> superProps =
                    EntitySearcher
                            .getSuperProperties(p, inputOnt)
                            .map(OwlOntologyMerger::getUniquePropertyExpression)
                            .collect(Collectors.toSet());
            superProps.forEach(sp -> {
                outputOnt.addAxiom(df.getOWLSubDataPropertyOfAxiom(p, sp.getPropertyExpression().asOWLDataProperty()));
                Set<UniqueAnnotation> superAnnoSet = EntitySearcher
                        .getAnnotations(sp.getPropertyExpression().asOWLDataProperty(), inputOnt)
                        .map(UniqueAnnotation::new)
                        .filter(anno -> keepAnnotation(anno, annotationsToKeepIri))
                        .collect(Collectors.toSet());
                superAnnoSet.forEach(anno -> outputOnt.addAxiom(
                        df.getOWLAnnotationAssertionAxiom(
                                sp.getPropertyExpression().asOWLDataProperty().getIRI(),
                                anno.annotation))
                );
            });
        }
    }

    /**
     * Handles named classes that entered outputOnt only inside axioms written by processClasses,
     * plus all their ancestors, minus the classes processClasses already copied. These get a
     * declaration, their named direct superclasses, kept annotations and simplified equivalences
     * but no restrictions, so their own references are not followed further.
     */
    private void processReferencedClasses(Set<UniqueClass> classes, Set<String> annotationsToKeepIri) {
        // Find other classes of interest which are not in our list
        // These classes all have an expression that is included in one of the classes in the list
        // So we don't process them further
        Set<UniqueClass> otherClasses = new HashSet<>();
        for (OWLClass cls: outputOnt.classesInSignature().collect(Collectors.toSet())) {
            otherClasses.add(new UniqueClass(cls));
            Set<UniqueClass> supercls = new HashSet<>();
            getSuperClasses(new UniqueClass(cls), supercls);
            otherClasses.addAll(supercls);
        }
        // Example: if kept class A has 'A subClassOf partOf some B', then B and B's ancestors
        // enter otherClasses, while A and its ancestors, already in classes, are removed here.
        otherClasses.removeAll(classes);
        // Add these classes and their direct superclass along with their annotations
        // Also add all the other equivalent classes that are named classes
        for (UniqueClass cls: otherClasses) {
            // Get the direct superclass
            Set<UniqueClassExpression> directSuperClasses =
                    inputOnt
                            .subClassAxiomsForSubClass(cls.cls)
                            .map(res -> getUniqueClassExpression(res.getSuperClass()))
                            .filter(res -> res instanceof UniqueClass)
                            .collect(Collectors.toSet());
            // Get the other equivalent classes
            Set<UniqueClassExpression> simpleEquivalentClasses = inputOnt
                    .equivalentClassesAxioms(cls.cls)
                    .flatMap(OWLEquivalentClassesAxiom::classExpressions)
                    .map(OwlOntologyMerger::getUniqueClassExpression)
                    .filter(eqCls -> !cls.equals(eqCls))
                    .filter(uce -> uce instanceof UniqueClass ||
                            uce instanceof UniqueLogicalExpr &&
                                    ((UniqueLogicalExpr) uce).op.equals("and") &&
                                    ((UniqueLogicalExpr) uce).contents.stream().anyMatch(uo -> uo instanceof UniqueClass)
                    )
                    .map(uce -> {
                        // An intersection such as 'B and (p some C)' is reduced to one of its
                        // named conjuncts. With several named conjuncts, findAny() returns one
                        // without a fixed rule; the earlier filter ensures at least one exists, so
                        // get() finds it.
                        if (uce instanceof UniqueClass) {
                            return (UniqueClass) uce;
                        } else {
                            UniqueLogicalExpr ule = (UniqueLogicalExpr) uce;
                            return ule.contents.stream()
                                    .filter(uo -> uo instanceof UniqueClass)
                                    .map(uo -> (UniqueClass) uo)
                                    .findAny()
                                    .get();
                        }
                    })
                    .collect(Collectors.toSet());
            // Add the equivalent classes to the output ontology
            simpleEquivalentClasses.forEach(eq -> outputOnt.addAxiom(
                    df.getOWLEquivalentClassesAxiom(cls.cls, eq.getClassExpression())));
            // Find the relevant annotations for that class
            Set<UniqueAnnotation> annoSet =
                    EntitySearcher
                            .getAnnotations(cls.cls.getIRI(), inputOnt)
                            .map(UniqueAnnotation::new)
                            .filter(anno -> keepAnnotation(anno, annotationsToKeepIri))
                            .collect(Collectors.toSet());
            // Add the new otherClass to the ontology
            outputOnt.addAxiom(df.getOWLDeclarationAxiom(cls.cls));
            // Add the direct superclass
            directSuperClasses.forEach(res -> outputOnt.addAxiom(
                    df.getOWLSubClassOfAxiom(cls.cls, res.getClassExpression())));
            // Add the annotations for the otherClass
            annoSet.forEach(anno -> outputOnt.addAxiom(df.getOWLAnnotationAssertionAxiom(cls.cls.getIRI(), anno.annotation)));
        }

    }

    /**
     * Copies each kept class in full: its declaration, every superclass and every equivalent
     * expression that passes keepRestriction, and its kept annotations. Equivalences are written
     * pairwise between the class and each other expression, so 'A = B = C' becomes 'A = B' and 'A
     * = C'. Expressions whose wrappers are equal by key are written once, from whichever one the
     * set kept.
     */
    private void processClasses(Set<UniqueClass> classes, Set<String> propertiesToKeepIri, Set<String> annotationsToKeepIri) {
        // Process each class and add them to the merged ontology
        for (UniqueClass cls: classes) {
            // Get all superclasses
            Set<UniqueClassExpression> allSuperClasses =
                    inputOnt
                            .subClassAxiomsForSubClass(cls.cls)
                            .map(res -> getUniqueClassExpression(res.getSuperClass()))
                            .filter(res -> keepRestriction(res, propertiesToKeepIri))
                            .collect(Collectors.toSet());
            // Get all equivalent classes, named or defined by an expression
            Set<UniqueClassExpression> allEquivalentClasses = inputOnt
                    .equivalentClassesAxioms(cls.cls)
                    .flatMap(OWLEquivalentClassesAxiom::classExpressions)
                    .map(OwlOntologyMerger::getUniqueClassExpression)
                    .filter(eqCls -> !cls.equals(eqCls))
                    .filter(res -> keepRestriction(res, propertiesToKeepIri))
                    .collect(Collectors.toSet());
            // Add the class along with its restrictions
            outputOnt.addAxiom(df.getOWLDeclarationAxiom(cls.cls));
            // Each expression is written back from the wrapper's stored OWL object, so the axiom
            // keeps the source's exact expression even though its wrapper was compared by key.
            allEquivalentClasses.forEach(eq -> outputOnt.addAxiom(
                    df.getOWLEquivalentClassesAxiom(cls.cls, eq.getClassExpression())));
            allSuperClasses.forEach(res -> outputOnt.addAxiom(
                    df.getOWLSubClassOfAxiom(cls.cls, res.getClassExpression())));
            // Find the relevant annotations
            Set<UniqueAnnotation> annoSet =
                    EntitySearcher
                            .getAnnotations(cls.cls.getIRI(), inputOnt)
                            .map(UniqueAnnotation::new)
                            .filter(anno -> keepAnnotation(anno, annotationsToKeepIri))
                            .collect(Collectors.toSet());
            annoSet.forEach(anno -> outputOnt.addAxiom(
                    df.getOWLAnnotationAssertionAxiom(
                            cls.cls.getIRI(),
                            anno.annotation)));
        }
    }

    /**
     * Builds the set processClasses copies in full: the configured classes, matched
     * case-insensitively against classes of inputOnt and its imports, each together with all its
     * named ancestors. When the configured set is empty, every class in that signature is taken.
     * Configured IRIs that match no class are skipped without notice.
     */
    private Set<UniqueClass> findClassesToKeep(Set<String> classesToKeepIri) {
        Set<UniqueClass> classes = new HashSet<>();
        if (classesToKeepIri.isEmpty()) {
            // When the list of classes is empty, get the entire class hierarchy of the initial ontology
            inputOnt.classesInSignature(Imports.INCLUDED).forEach(cls -> {
                classes.add(new UniqueClass(cls));
                Set<UniqueClass> supercls = new HashSet<>();
                getSuperClasses(new UniqueClass(cls), supercls);
                classes.addAll(supercls);
            });
        } else {
            // Otherwise, build the list of classes of interest
            // The classes provided in classesToKeepIri and all their parent classes.
            inputOnt
                    .classesInSignature(Imports.INCLUDED)
                    .filter(cls -> classesToKeepIri.contains(cls.getIRI().getIRIString().toLowerCase()))
                    .forEach(cls -> {
                        classes.add(new UniqueClass(cls));
                        Set<UniqueClass> supercls = new HashSet<>();
                        getSuperClasses(new UniqueClass(cls), supercls);
                        classes.addAll(supercls);
                    });
        }
        return classes;
    }

    /**
     * Generates a merged ontology file.
     *
     * @param outputDir The directory in which the merged file is written
     * @return the file
     * @throws IOException                If the saving of the ontology in a file failed
     * @throws OWLOntologyStorageException If the saving of the ontology in a file failed
     */
    public File generateMergedFile(String outputDir) throws IOException, OWLOntologyStorageException {
        // Cuts the last extension from the input file name and appends _merged.owl: 'animals.owl'
        // gives 'animals_merged.owl', 'a.b.owl' gives 'a.b_merged.owl', and 'animals', with no
        // dot, gives 'animals_merged.owl'.
        String owlFileName = ontoConfig.getOwlFile().getName();
        int extensionIndex = owlFileName.lastIndexOf('.');
        String fileName = (extensionIndex < 0 ? owlFileName : owlFileName.substring(0, extensionIndex)) + "_merged.owl";
        // outputDir is joined with '/' and not checked: a missing directory surfaces as an
        // IOException from the stream, and an existing file of that name is overwritten.
        File file = new File(outputDir + "/" + fileName);
        try (OutputStream os = new FileOutputStream(file)) {
            // The format is set to functional syntax before saving, so the .owl file holds
            // functional syntax. The try-with-resources block closes the stream even when saving
            // throws.
            outputManager.setOntologyFormat(outputOnt, new FunctionalSyntaxDocumentFormat());
            outputManager.saveOntology(
                    outputOnt,
                    outputManager.getNonnullOntologyFormat(outputOnt),
                    os);
        }
        return file;
    }


}
