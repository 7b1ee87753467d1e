/*
 * Turns one OWL 2 SubClassOf or EquivalentClasses axiom whose left side is a named class into a
 * flat set of model axioms and the helper classes those axioms need. The constructor picks the
 * axiom kind, resets the static depth counter and hands the right-hand expression to an inner
 * visitor, which walks it recursively. Restrictions set the current property and participation,
 * named classes and datatypes close an association from the current determinant, and
 * intersections, unions and nested restrictions mint new classes linked by IsA axioms. The visitor
 * keeps its progress in mutable fields that each visit reads and overwrites, so the order in which
 * operands are visited decides which class each axiom starts from. New classes go both into the
 * parser's own set and into the ontology model, and the two getters expose the parser's results
 * once the constructor has run.
 */
package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoAxiomAssociationI.OntoAxiomType;
import ca.calroza.monto.api.OntoAxiomCollectionI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoAxiomI.OntoAxiomOrigin;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoClassI.OntoClassOrigin;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.ParticipationI.ParticipationType;
import ca.calroza.monto.dic.IdGenerator;
import ca.calroza.monto.dic.MontoEntityType;
import ca.calroza.monto.model.OntoAnnotation;
import ca.calroza.monto.model.OntoAnnotationSet;
import ca.calroza.monto.model.OntoAnnotationType;
import ca.calroza.monto.model.OntoAxiomClassAssociation;
import ca.calroza.monto.model.OntoAxiomClassInheritance;
import ca.calroza.monto.model.OntoAxiomDataAssociation;
import ca.calroza.monto.model.OntoAxiomSet;
import ca.calroza.monto.model.OntoClass;
import ca.calroza.monto.model.OntoEntitySet;
import ca.calroza.monto.model.OntoIri;
import ca.calroza.monto.model.Participation;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.semanticweb.owlapi.manchestersyntax.renderer.ManchesterOWLSyntaxOWLObjectRendererImpl;
import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassAxiom;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataAllValuesFrom;
import org.semanticweb.owlapi.model.OWLDataComplementOf;
import org.semanticweb.owlapi.model.OWLDataExactCardinality;
import org.semanticweb.owlapi.model.OWLDataHasValue;
import org.semanticweb.owlapi.model.OWLDataIntersectionOf;
import org.semanticweb.owlapi.model.OWLDataMaxCardinality;
import org.semanticweb.owlapi.model.OWLDataMinCardinality;
import org.semanticweb.owlapi.model.OWLDataOneOf;
import org.semanticweb.owlapi.model.OWLDataRestriction;
import org.semanticweb.owlapi.model.OWLDataSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLDataUnionOf;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLDatatypeRestriction;
import org.semanticweb.owlapi.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owlapi.model.OWLFacetRestriction;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectComplementOf;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectHasSelf;
import org.semanticweb.owlapi.model.OWLObjectHasValue;
import org.semanticweb.owlapi.model.OWLObjectIntersectionOf;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectOneOf;
import org.semanticweb.owlapi.model.OWLObjectRestriction;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectUnionOf;
import org.semanticweb.owlapi.model.OWLObjectVisitorEx;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;
import org.semanticweb.owlapi.util.ShortFormProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Normalization process of OWL 2 axioms.
 *
 */
public class OwlApiAxiomNormalizer {
  /** Nesting depth of the restrictions being parsed; 0 at the root expression. */
  static int rootLevel = 0;

  /** Logger. */
  protected final Logger log = LoggerFactory.getLogger(OwlApiAxiomNormalizer.class);

  /**
   * Set only when the axiom is a SubClassOf; it stays null for any other kind.
   */
  private OWLSubClassOfAxiom axiom;
  /**
   * Set only when the axiom is an EquivalentClasses axiom.
   */
  private OWLEquivalentClassesAxiom equivalentAxiom;
  /**
   * Stays null when the axiom is of another kind or its sub class is not named; both getters then
   * fall back to new empty sets.
   */
  private OwlAxiomParser parser;

  /**
   * The depth counter is static, so every normalizer and every parser read and write the same
   * value.
   */
  private static int getRootLevel() {
    return rootLevel;
  }

  private static void setRootLevel(int rt) {
    rootLevel = rt;
  }

  /**
   * Constructor from an OWL 2 axiom.
   *
   * @param axiom An OWL 2 axiom to normalize
   * @param ontology An ontology from the OWL API
   */
  public OwlApiAxiomNormalizer(OWLClassAxiom axiom, OwlApiOntology ontology) {

    // Only SubClassOf and EquivalentClasses are handled; any other class axiom leaves parser null
    // and yields no axioms and no classes.
    if (axiom.getAxiomType().equals(AxiomType.SUBCLASS_OF)) {
      log.debug("\n\nNormalizing SubClassOf axiom : " + axiom);
      // Reset before parsing because the counter is static and the nested restrictions of a
      // previous axiom leave it raised; at 0 the first intersection met is taken as the root one.
      setRootLevel(0);
      this.axiom = (OWLSubClassOfAxiom) axiom;
      // Only a named sub class can act as determinant; an axiom with a complex left side is logged
      // and produces nothing.
      if (this.axiom.getSubClass().isOWLClass()) {
        parser = new OwlAxiomParser(this.axiom.getSubClass().asOWLClass(), this.axiom.getSuperClass(),
            OntoAxiomType.ASSOCIATION, ontology);
        // Visiting the super class expression fills the parser's axiom and class sets as a side
        // effect, so the returned set is not kept.
        this.axiom.getSuperClass().accept(parser);
      } else {
        log.debug("Ignoring axiom : " + axiom);
      }
    } else if (axiom.getAxiomType().equals(AxiomType.EQUIVALENT_CLASSES)) {
      log.debug("\n\nNormalizing EquivalentTo axiom : " + axiom);
      setRootLevel(0);
      this.equivalentAxiom = (OWLEquivalentClassesAxiom) axiom;
      // The first expression is taken as the named class and the second as its definition;
      // asOWLClass is applied to the first one, so it must be a named class, and members past the
      // second are not parsed.
      List<OWLClassExpression> expressionList = this.equivalentAxiom.classExpressions().toList();
      parser = new OwlAxiomParser(expressionList.get(0).asOWLClass(), expressionList.get(1),
          OntoAxiomType.EQUIVALENT, ontology);
      expressionList.get(1).accept(parser);
    }
  }

  /**
   * Return the ontology axioms resulting from the normalization process.
   */
  public OntoAxiomCollectionI<OntoAxiomI> getNormalizedOntoAxiom() {
    // When no parser was built a fresh empty set is returned; otherwise the parser's own set
    // itself is handed out, so changes made by the caller reach it.
    OntoAxiomCollectionI<OntoAxiomI> normalizedAxiomSet = new OntoAxiomSet<>();
    if (parser != null) {
      normalizedAxiomSet = parser.normalizedAxiomSet;
    }
    return normalizedAxiomSet;
  }

  /**
   * Return the new classes resulting from the normalization process.
   */
  public OntoEntityCollectionI<OntoClass> getNewOntoClassSet() {
    // Same fallback as for the axioms: an empty set without a parser, else the parser's own set.
    OntoEntityCollectionI<OntoClass> newOntoClassSet = new OntoEntitySet<>();
    if (parser != null) {
      newOntoClassSet = parser.newOntoClassSet;
    }
    return newOntoClassSet;
  }

  /**
   * Parser with the visitor pattern.
   */
  public class OwlAxiomParser implements OWLObjectVisitorEx<OntoAxiomCollectionI<OntoAxiomI>> {
    /**
     * The named class from the axiom's left side; it never changes, so a root intersection can
     * restore determinant to it before each conjunct.
     */
    protected final OntoClass declaredDeterminant;
    private final OwlApiOntology owlApiOntology;
    /**
     * ASSOCIATION for SubClassOf and EQUIVALENT for EquivalentClasses; copied into every
     * association axiom this parser builds.
     */
    private final OntoAxiomType axiomType;
    /**
     * The whole right-hand expression; its string form is the definition text put on every
     * association axiom.
     */
    private final OWLClassExpression rootExp;
    /**
     * Collects every axiom made during the walk; each visit returns this same set.
     */
    protected OntoAxiomCollectionI<OntoAxiomI> normalizedAxiomSet;
    /**
     * Classes minted for restrictions, intersections, unions and their operands.
     */
    protected OntoEntityCollectionI<OntoClass> newOntoClassSet;
    /**
     * The class the next association or IsA axiom starts from; it begins as the declared class and
     * is moved to each new class before that class's sub expression is visited.
     */
    protected OntoClass determinant;
    /**
     * Set by each restriction visit and read by the axioms built after it; null until a
     * restriction has been visited.
     */
    private Participation participation;
    /**
     * DECLARED at first, switched to INTERSECTION_AXIOM or UNION_AXIOM when such an expression is
     * visited, and not switched back to DECLARED within this parser.
     */
    private OntoAxiomOrigin axiomOrigin;
    /**
     * The object property of the restriction being parsed; it is set to null once an association
     * uses it, which is how intersection and union visits tell whether they were reached through a
     * property.
     */
    private OntoObjectPropertyI opProperty;
    /**
     * The named class last visited, target of the association just built.
     */
    private OntoClassI ontoClass;
    /**
     * Data property of the current data restriction, read by the datatype visit.
     */
    private OntoDataPropertyI dpProperty;
    private OntoDatatypeI ontoType;

    /**
     * Constructor.
     *
     * @param determinant The left side of the OWL axiom
     * @param rootExp The right side of the OWL axiom
     * @param axiomType The type of the OWL axiom for this parser
     * @param owlApiOntology An OWL API ontology containing the axiom to parse
     */
    public OwlAxiomParser(OWLClass determinant, OWLClassExpression rootExp, OntoAxiomType axiomType,
        OwlApiOntology owlApiOntology) {
      this.owlApiOntology = owlApiOntology;
      this.axiomType = axiomType;
      this.rootExp = rootExp;
      this.axiomOrigin = OntoAxiomOrigin.DECLARED;
      this.declaredDeterminant = this.owlApiOntology.getOntoClass(determinant);
      // Starts as the same model class as declaredDeterminant, but unlike it, this field moves
      // during parsing.
      this.determinant = this.owlApiOntology.getOntoClass(determinant);
      this.normalizedAxiomSet = new OntoAxiomSet<>();
      this.newOntoClassSet = new OntoEntitySet<>();
    }

    /**
     * Create a property association axiom for a data expression.
     */
    private void parseDataAxiom(OWLDataRestriction exp) {
      // asOWLDataProperty requires the restriction's property to be a named data property.
      dpProperty = this.owlApiOntology.getOntoDataPropery(exp.getProperty().asOWLDataProperty());
      // Each datatype found in the restriction gets its own data association, so a range naming
      // two datatypes yields two axioms sharing the same property and participation.
      exp.datatypesInSignature().forEach(c -> {
        log.debug(" subC : " + c);
        c.accept(this);
      });
    }

    /**
     * Create the upper and the lower side of the property association axiom for a class expression.
     */
    private void parseClassAxiom(OWLObjectRestriction exp) {
      // getNamedProperty reduces an inverse property expression to its named property before
      // lookup.
      opProperty = this.owlApiOntology.getOntoObjectPropery(exp.getProperty().getNamedProperty());
      // The filter keeps only class expression components, which for an object restriction is its
      // filler; the property and the cardinality number are not class expressions and drop out.
      for (Object c : exp.componentsWithoutAnnotations().filter(e -> e instanceof OWLClassExpression).toList()) {
        log.debug(" subC : " + c);
        // A nested restriction as filler, as in A SubClassOf r some (s some C), is replaced by a
        // new class N: A r N is added here with the outer participation, determinant moves to N,
        // and the visit below lets the inner restriction add N s C.
        if (c instanceof OWLObjectRestriction) {
          // createNamedClass annotates the new class relative to the current determinant, so it
          // has to run before determinant is moved to the new class.
          OntoClass namedClass = this.createNamedClass((OWLObjectRestriction) c);
          OntoAxiomI newAxiom =
              new OntoAxiomClassAssociation(OntoAxiomOrigin.PROPERTY_AXIOM, axiomType, opProperty, determinant,
                  participation, namedClass);
          this.addAxiomDefinitionAnnotation(newAxiom, rootExp.toString());
          log.debug(" Adding " + newAxiom.getOntoAxiomString());
          this.determinant = namedClass;
          this.normalizedAxiomSet.add(newAxiom);
        }
        // The depth is raised for each filler and nothing here lowers it, so every intersection
        // met later in the same axiom takes the nested branch.
        setRootLevel(getRootLevel() + 1);
        ((OWLClassExpression) c).accept(this);
      }
    }

    /**
     * Add a definition for a property association axiom.
     */
    private void addAxiomDefinitionAnnotation(OntoAxiomI axiom, String def) {
      // Both languages receive the same text, the string of the whole root expression, not just
      // the part that produced this axiom.
      OntoAnnotationI annotationFr = new OntoAnnotation(OntoAnnotationType.DEFINITION, Locale.FRENCH, def);
      axiom.addAnnotation(annotationFr);
      OntoAnnotationI annotationEn = new OntoAnnotation(OntoAnnotationType.DEFINITION, Locale.ENGLISH, def);
      axiom.addAnnotation(annotationEn);
    }

    /**
     * Add a label and a definition for a class.
     */
    private void addClassAnnotation(OntoClass ontoClass, OntoClass determinant, OWLClassExpression exp) {
      // Label
      ManchesterOWLSyntaxOWLObjectRendererImpl rendering = new ManchesterOWLSyntaxOWLObjectRendererImpl();
      // Label and definition are built once per language, French first, then English.
      List<Locale> languages = Arrays.asList(Locale.FRENCH, Locale.ENGLISH);
      for (Locale ln : languages) {
        // Shows each entity by its first label in the current language, or by its IRI short form
        // when it has none; the one renderer gets a new provider for each language.
        ShortFormProvider labelProvider = owlEntity -> {
          return OwlApiEntityAnnotationSet.getAnnotationSetOrIri(owlEntity, owlApiOntology)
              .getLabelValues(ln).stream().findFirst().orElse(owlEntity.getIRI().getShortForm());
        };
        rendering.setShortFormProvider(labelProvider);
        // The label is the expression in Manchester syntax with those short forms, so an entity
        // labelled Wheel appears as Wheel rather than as its IRI.
        String label = rendering.render(exp);
        OntoAnnotationI labelAnnotation = new OntoAnnotation(OntoAnnotationType.LABEL, ln, label);
        ontoClass.addAnnotation(labelAnnotation);

        // Definition
        String determinantLabel =
            determinant.getAnnotations().getLabelValues(ln).stream().findFirst()
                .orElse(determinant.getIri().getShortIri());
        // Gathers the annotations of every named class in the expression; properties and datatypes
        // contribute nothing to the definition.
        OntoAnnotationCollectionI operandsAnnotationSet = new OntoAnnotationSet();
        for (OWLClass cls : exp.classesInSignature().toList()) {
          operandsAnnotationSet.addAnnotationAll(OwlApiEntityAnnotationSet.getAnnotationSetOrIri(cls,
              owlApiOntology));
        }
        // The determinant label and each operand definition are joined by one space. For example,
        // the label "Person" and the definitions "a" and "b" give "Person a b"; with no definition,
        // the label stands alone.
        String definitions = String.join(" ", operandsAnnotationSet.getDefinitionValues(ln));
        String def = definitions.isEmpty() ? determinantLabel : determinantLabel + " " + definitions;
        OntoAnnotationI defAnnotation = new OntoAnnotation(OntoAnnotationType.DEFINITION, ln, def);
        ontoClass.addAnnotation(defAnnotation);
      }
    }

    /**
     * Create a new class associated with a class expression.
     */
    private OntoClass createNamedClass(OWLObjectRestriction exp) {
      // The identifier is requested with the expression's string form as key; the class IRI is the
      // ontology prefix followed by ONTORELA_ and that identifier.
      String ontoRelId =
          IdGenerator.getInstance().getOnDemandIdentifier(MontoEntityType.ONTOCLASS, exp.toString()).getValue();
      String shortIri = "ONTORELA_" + ontoRelId;
      OntoIriI iri = new OntoIri(this.owlApiOntology.getOntologyPrefix(), shortIri);
      // PROPERTY_CLASS marks the class as one made for a restriction.
      OntoClass namedClass = new OntoClass(OntoClassOrigin.PROPERTY_CLASS, iri);
      this.addClassAnnotation(namedClass, determinant, exp);
      this.newOntoClassSet.add(namedClass);
      // The class is registered twice, in this parser's result set and in the ontology model
      // itself.
      this.owlApiOntology.getOntology().addOntoClass(namedClass);
      log.debug("Named class created: " + namedClass);
      return namedClass;
    }

    /**
     * Create a new class associated with an union expression.
     */
    private OntoClass createUnionClass(OWLObjectUnionOf exp) {
      // Same naming scheme as for a restriction class, keyed by the union's string form.
      String ontoRelId =
          IdGenerator.getInstance().getOnDemandIdentifier(MontoEntityType.ONTOCLASS, exp.toString()).getValue();
      String unionShortIri = "ONTORELA_" + ontoRelId;
      OntoIriI unionIri = new OntoIri(this.owlApiOntology.getOntologyPrefix(), unionShortIri);
      // UNION_CLASS is also the origin given to the classes made for complex union operands.
      OntoClass unionClass = new OntoClass(OntoClassOrigin.UNION_CLASS, unionIri);
      // Annotated relative to the current determinant, which at this point is still the class the
      // property starts from.
      this.addClassAnnotation(unionClass, determinant, exp);
      this.newOntoClassSet.add(unionClass);
      this.owlApiOntology.getOntology().addOntoClass(unionClass);
      log.debug("Union class created: " + unionClass);
      return unionClass;
    }

    /**
     * Add the IsA axiom for the sub expressions of the union.
     */
    private void addSuperClassFromUnionSubExp(OWLClassExpression c, OntoClass superClass) {
      // The named operand becomes a sub class of the union class, the reverse of the intersection
      // case, where the intersection class is the sub class.
      OntoClassI subC = this.owlApiOntology.getOntoClass(c.asOWLClass());
      OntoAxiomClassInheritance isaAxiom =
          new OntoAxiomClassInheritance(OntoAxiomOrigin.UNION_AXIOM, subC, superClass);
      this.normalizedAxiomSet.add(isaAxiom);
      log.debug("  Adding " + isaAxiom.getOntoAxiomString());
    }

    /**
     * Create a class for a sub expression of the union, with its IsA axiom, then parse the sub expression.
     */
    private void createUnionExpressionSubElement(OWLClassExpression c, OntoClass unionClass) {
      // Each complex operand gets its own class, keyed by the operand's string form.
      String ontoRelId =
          IdGenerator.getInstance().getOnDemandIdentifier(MontoEntityType.ONTOCLASS, c.toString()).getValue();
      String expShortIri = "ONTORELA_" + ontoRelId;
      OntoIri expIri = new OntoIri(this.owlApiOntology.getOntologyPrefix(), expShortIri);
      OntoClass expClass = new OntoClass(OntoClassOrigin.UNION_CLASS, expIri);
      log.debug("Union sub-class created: " + expClass);
      OntoAxiomClassInheritance superClassAxiom =
          new OntoAxiomClassInheritance(OntoAxiomOrigin.UNION_AXIOM, expClass, unionClass);
      log.debug("  Adding " + superClassAxiom.getOntoAxiomString());
      // Annotated relative to the union class, so its definition begins with the union class's
      // label.
      this.addClassAnnotation(expClass, unionClass, c);
      this.normalizedAxiomSet.add(superClassAxiom);
      this.newOntoClassSet.add(expClass);
      this.owlApiOntology.getOntology().addOntoClass(expClass);
      // determinant is moved to the operand class before the operand is visited, so the axioms it
      // produces attach to that class; the depth is raised so that an intersection operand is
      // handled as nested, not as the root one.
      this.determinant = expClass;
      setRootLevel(getRootLevel() + 1);
      c.accept(this);
    }

    /**
     * Create a new class associated with an intersection expression.
     */
    private OntoClass createIntersectionClass(OWLObjectIntersectionOf exp) {
      // Same naming scheme, keyed by the intersection's string form.
      String ontoRelId =
          IdGenerator.getInstance().getOnDemandIdentifier(MontoEntityType.ONTOCLASS, exp.toString()).getValue();
      String shortIri = "ONTORELA_" + ontoRelId;
      OntoIriI iri = new OntoIri(this.owlApiOntology.getOntologyPrefix(), shortIri);
      OntoClass interClass = new OntoClass(OntoClassOrigin.INTERSECTION_CLASS, iri);
      // Annotated relative to the class the property starts from, still held in determinant here.
      this.addClassAnnotation(interClass, determinant, exp);
      this.newOntoClassSet.add(interClass);
      this.owlApiOntology.getOntology().addOntoClass(interClass);
      log.debug("Intersection class created: " + interClass);
      return interClass;
    }

    /**
     * Add the IsA axiom for the sub expressions of the intersection.
     */
    private void addIntersectionClassIsaAxiom(OWLClassExpression c, OntoClass interClass) {
      // The intersection class becomes a sub class of each named conjunct: for an intersection
      // class X with operands A and B, X IsA A and X IsA B are added.
      OntoClassI subC = this.owlApiOntology.getOntoClass(c.asOWLClass());
      OntoAxiomClassInheritance isaAxiom =
          new OntoAxiomClassInheritance(OntoAxiomOrigin.INTERSECTION_AXIOM, interClass, subC);
      this.normalizedAxiomSet.add(isaAxiom);
      log.debug("  Adding " + isaAxiom.getOntoAxiomString());
    }

    /**
     * Add an element for a sub expression of the intersection, then parse the sub expression.
     */
    private void createIntersectionExpSubElement(OWLClassExpression c, OntoClass interClass) {
      // Only an operand with no object property in its signature gets its own class; a restriction
      // operand is visited with determinant still the intersection class, so its association
      // starts there.
      if (c.objectPropertiesInSignature().findAny().isEmpty()) {
        String ontoRelId =
            IdGenerator.getInstance().getOnDemandIdentifier(MontoEntityType.ONTOCLASS, c.toString()).getValue();
        String expShortIri = "ONTORELA_" + ontoRelId;
        OntoIri expIri = new OntoIri(this.owlApiOntology.getOntologyPrefix(), expShortIri);
        OntoClass expClass = new OntoClass(OntoClassOrigin.INTERSECTION_CLASS, expIri);
        log.debug("Intersection element for sub expression created: " + expClass);
        OntoAxiomClassInheritance superClassAxiom =
            new OntoAxiomClassInheritance(OntoAxiomOrigin.INTERSECTION_AXIOM, interClass, expClass);
        log.debug("  Adding " + superClassAxiom.getOntoAxiomString());
        this.addClassAnnotation(expClass, interClass, c);
        this.normalizedAxiomSet.add(superClassAxiom);
        this.newOntoClassSet.add(expClass);
        this.owlApiOntology.getOntology().addOntoClass(expClass);
        // Axioms made while visiting the operand now start from the operand class.
        determinant = expClass;
      }
      // The operand is visited in both cases; unlike the union path, the depth is not raised here.
      c.accept(this);
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLClass exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // Builds the association from determinant to this class through opProperty with the current
      // participation and origin; when a class is reached without a restriction, property and
      // participation are whatever earlier visits left, null at the start.
      this.ontoClass = this.owlApiOntology.getOntoClass(exp);
      OntoAxiomClassAssociation newAxiom =
          new OntoAxiomClassAssociation(axiomOrigin, axiomType, opProperty, determinant, participation, ontoClass);
      log.debug("  Adding " + newAxiom.getOntoAxiomString());
      this.addAxiomDefinitionAnnotation(newAxiom, rootExp.toString());
      this.normalizedAxiomSet.add(newAxiom);
      // Marks the property as used, so a later intersection or union in the same walk is not
      // treated as reached through it.
      opProperty = null;
      return this.normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectIntersectionOf exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // Axioms built from axiomOrigin carry the intersection origin from here on, until a union
      // visit changes it.
      axiomOrigin = OntoAxiomOrigin.INTERSECTION_AXIOM;

      // Root intersection: each conjunct applies to the declared class
      if (OwlApiAxiomNormalizer.getRootLevel() == 0) {
        // Example: A SubClassOf B and (r some C) adds A IsA B, then restores determinant to A and
        // visits the restriction, adding A r C.
        for (OWLClassExpression c : exp.conjunctSet().toList()) {
          log.debug(" subC : " + c);
          if (c.isOWLClass()) {
            addIntersectionClassIsaAxiom(c, determinant);
          } else {
            // Restoring is needed because visiting an earlier conjunct can move determinant to a
            // class made for a nested restriction.
            determinant = this.declaredDeterminant;
            c.accept(this);
          }
        }
      } else {
        // Nested intersection: reached through a property, it gets its own class
        OntoClass interClass;
        // With no pending property, the current determinant stands for the intersection itself, as
        // when createIntersectionExpSubElement or createUnionExpressionSubElement has just made a
        // class for it.
        if (opProperty == null) {
          interClass = determinant;
        } else {
          // Reached through a property: A SubClassOf r some (B and C) mints X, adds A r X with the
          // restriction's participation, then X IsA B and X IsA C.
          interClass = createIntersectionClass(exp);
          OntoAxiomClassAssociation opAxiom =
              new OntoAxiomClassAssociation(OntoAxiomOrigin.INTERSECTION_AXIOM, axiomType, opProperty, determinant,
                  participation, interClass);
          this.addAxiomDefinitionAnnotation(opAxiom, rootExp.toString());
          log.debug("  Adding " + opAxiom.getOntoAxiomString());
          normalizedAxiomSet.add(opAxiom);
          opProperty = null;
        }

        int i = 0;
        log.debug(" Intersection Sub expressions : " + exp.getOperandsAsList());
        for (OWLClassExpression c : exp.getOperandsAsList()) {
          // Reset on each operand because a complex operand moves determinant to its own class.
          determinant = interClass;
          log.debug(" Intersection sub exp " + i + " : " + c);
          if (c.isOWLClass()) {
            // The operand is a named class
            addIntersectionClassIsaAxiom(c, interClass);
          } else {
            // The operand is a class expression
            createIntersectionExpSubElement(c, interClass);
          }
        }
      }
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectUnionOf exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // Axioms built from axiomOrigin carry the union origin from here on, until an intersection
      // visit changes it.
      axiomOrigin = OntoAxiomOrigin.UNION_AXIOM;

      // The union gets its own class when reached through a property
      OntoClass unionClass;
      // At the root, with no pending property, the declared class itself acts as the union class:
      // A SubClassOf B or C adds B IsA A and C IsA A.
      if (opProperty == null) {
        unionClass = determinant;
      } else {
        // Reached through a property: A SubClassOf r some (B or C) mints U, adds A r U, then B IsA
        // U and C IsA U.
        unionClass = createUnionClass(exp);
        OntoAxiomClassAssociation opAxiom =
            new OntoAxiomClassAssociation(OntoAxiomOrigin.UNION_AXIOM, axiomType, opProperty, determinant,
                participation, unionClass);
        this.addAxiomDefinitionAnnotation(opAxiom, rootExp.toString());
        log.debug("  Adding " + opAxiom.getOntoAxiomString());
        normalizedAxiomSet.add(opAxiom);
        opProperty = null;
      }

      // Each operand becomes a sub class of the union class
      log.debug(" Union sub expressions : " + exp.getOperandsAsList());
      // determinant is not reset between operands here; each complex operand sets it to its own
      // class before that operand is visited.
      for (OWLClassExpression c : exp.getOperandsAsList()) {
        log.debug(" Union sub exp : " + c);
        if (c.isOWLClass()) {
          // The operand is a named class
          addSuperClassFromUnionSubExp(c, unionClass);
        } else {
          // The operand is a class expression
          createUnionExpressionSubElement(c, unionClass);
        }
      }
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectComplementOf exp) {
      // Object complements, universals, value, self and enumeration restrictions are only logged
      // and add no axiom.
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectSomeValuesFrom exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // Participation has to be set before parseClassAxiom, since every association it triggers
      // reads this field.
      participation = new Participation(ParticipationType.SOME);
      this.parseClassAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectAllValuesFrom exp) {
      // Unlike the data form, a universal object restriction is skipped.
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectHasValue exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectMinCardinality exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // The restriction's number travels in the participation; min 2 gives MIN with 2.
      participation = new Participation(ParticipationType.MIN, exp.getCardinality());
      this.parseClassAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectExactCardinality exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // Exact cardinality keeps its number the same way, as EXACT.
      participation = new Participation(ParticipationType.EXACT, exp.getCardinality());
      this.parseClassAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectMaxCardinality exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // Max cardinality keeps its number the same way, as MAX.
      participation = new Participation(ParticipationType.MAX, exp.getCardinality());
      this.parseClassAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectHasSelf exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLObjectOneOf exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataSomeValuesFrom exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // Data restrictions mirror the object ones but record the datatype through dpProperty
      // instead of a class.
      participation = new Participation(ParticipationType.SOME);
      this.parseDataAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataAllValuesFrom exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // A universal data restriction is kept, with ONLY participation.
      participation = new Participation(ParticipationType.ONLY);
      this.parseDataAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataHasValue exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataMinCardinality exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // The cardinality is copied as for object restrictions; min 1 gives MIN with 1.
      participation = new Participation(ParticipationType.MIN, exp.getCardinality());
      this.parseDataAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataExactCardinality exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      participation = new Participation(ParticipationType.EXACT, exp.getCardinality());
      this.parseDataAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataMaxCardinality exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      participation = new Participation(ParticipationType.MAX, exp.getCardinality());
      this.parseDataAxiom(exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDatatype exp) {
      log.debug(exp.getClass().getSimpleName() + " " + exp);
      // A datatype's signature is the datatype itself, so findFirst returns this same datatype.
      this.ontoType = this.owlApiOntology.getOntoDatatype(exp.datatypesInSignature().findFirst().get());
      OntoAxiomDataAssociation newAxiom =
          new OntoAxiomDataAssociation(axiomOrigin, axiomType, dpProperty, determinant, participation, ontoType);
      this.addAxiomDefinitionAnnotation(newAxiom, rootExp.toString());
      log.debug("  Adding " + newAxiom.getOntoAxiomString());
      this.normalizedAxiomSet.add(newAxiom);
      opProperty = null;
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataComplementOf exp) {
      // These data range visits only log; parseDataAxiom visits the datatypes inside a range
      // directly, not the range itself.
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataOneOf exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataIntersectionOf exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDataUnionOf exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLDatatypeRestriction exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }

    @Override
    public OntoAxiomCollectionI<OntoAxiomI> visit(OWLFacetRestriction exp) {
      log.debug("Ignoring axiom : " + exp.getClass().getSimpleName() + " " + exp);
      return normalizedAxiomSet;
    }
  }
}
