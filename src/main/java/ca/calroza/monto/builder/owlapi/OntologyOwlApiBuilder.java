/*
 * Builds a Monto Ontology from an OWL source read through the OwlApiOntology adapter. The
 * constructor loads the configuration and creates the adapter from it. buildOntology then copies,
 * in a fixed order, the IRI, imports, annotations, prefixes, top class, datatypes, data
 * properties, object properties, axioms and classes. Each property step first copies properties
 * into ontoMonto and then reads them back to derive one association axiom per domain class. Each
 * derived axiom carries French and English definitions holding its axiom text. The other public
 * methods read from or delegate to the built ontology.
 */
package ca.calroza.monto.builder.owlapi;

import ca.calroza.monto.ConfigurationLoader;
import ca.calroza.monto.api.OntoAnnotationI;
import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDataPropertyI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.api.ParticipationI;
import ca.calroza.monto.builder.OntologyBuilderI;
import ca.calroza.monto.facade.owlapi.OwlApiOntology;
import ca.calroza.monto.model.OntoAnnotation;
import ca.calroza.monto.model.OntoAnnotationType;
import ca.calroza.monto.model.OntoAxiomAssociation;
import ca.calroza.monto.model.OntoAxiomClassAssociation;
import ca.calroza.monto.model.OntoAxiomDataAssociation;
import ca.calroza.monto.model.Ontology;
import ca.calroza.monto.model.Participation;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The Implementation of a Monto Ontology Builder.
 */
public final class OntologyOwlApiBuilder implements OntologyBuilderI {

    /**
     * Ontology to build.
     */
    private Ontology ontoMonto;

    /**
     * Configuration of the ontology.
     */
    private OwlApiOntologyConfiguration config;

    /**
     * Adapter that wraps the owlapi data structure used by this ontology builder.
     */
    private OwlApiOntology owlApiOntology;

    /**
     * Constructor to build the ontology from the owlAPI.
     *
     * @param configFile the configuration file
     */
    public OntologyOwlApiBuilder(final File configFile) {
        // The configuration is loaded first because the adapter is built from it, and
        // buildOntology reads only through the adapter.
        this.config = ConfigurationLoader.loadConfiguration(configFile);
        this.owlApiOntology = new OwlApiOntology(this.config);
        this.buildOntology();
    }

    private void buildOntology() {
        // The ontology's IRI and the IRIs of its imported ontologies come from the adapter.
        this.ontoMonto = new Ontology(this.owlApiOntology.getIri(), this.owlApiOntology.getImportedOntologiesIri());
        this.ontoMonto.addAnnotationAll(this.owlApiOntology.getAnnotations()); // Set Label and Definition of the ontology

        this.addOntologyPrefixSet(); // Set Ontology Prefix

        // The top class is set before the class set is copied in addOntoClassSet.
        this.setTopClass(this.owlApiOntology.getTopClass()); // Set Top Class of the ontology

        this.addDatatypeSet(); // Set Datatype
        this.addDataPropertySet(); // Set Data Property and associated Axiom
        this.addObjectPropertySet(); // Set Object Property and associated Axiom

        this.addOntoAxiomSet(); // Set Ontology Axiom from specialization
        this.addOntoClassSet(); // Set Ontology Class
    }

    /**
     * Add some basic annotation to the Ontology Axiom.
     *
     * @param axiom the axiom that receives a French and an English definition
     */
    private void generateAxiomAnnotation(final OntoAxiomAssociation<?> axiom) {
        // The same axiom text is stored under both locales; no translation takes place.
        final String def = axiom.getOntoAxiomString();

        final OntoAnnotationI annotationFr = new OntoAnnotation(OntoAnnotationType.DEFINITION, Locale.FRENCH, def);
        axiom.addAnnotation(annotationFr);

        final OntoAnnotationI annotationEn = new OntoAnnotation(OntoAnnotationType.DEFINITION, Locale.ENGLISH, def);
        axiom.addAnnotation(annotationEn);
    }

    /**
     * Return the configuration of this ontology builder.
     *
     * @return the Monto OWLAPI ontology configuration.
     */
    public OwlApiOntologyConfiguration getOwlApiOntologyConfiguration() {
        return this.config;
    }

    @Override
    public OntologyI getOntology() {
        return this.ontoMonto;
    }

    @Override
    public void setAlias() {

    }

    @Override
    public void setVersion() {
        // Reads the version from the adapter each time it is called; buildOntology does not call
        // it.
        this.ontoMonto.setVersion(this.owlApiOntology.getVersion());
    }

    @Override
    public void setTopClass(final OntoClassI ontoClass) {
        this.ontoMonto.setTopClass(ontoClass);
    }

    @Override
    public void addOntologyPrefixSet() {
        this.owlApiOntology.getPrefixSet().forEach(p -> this.ontoMonto.addOntologyPrefix(p));
    }

    @Override
    public void addOntologyAnnotationSet() {
        // buildOntology copies these annotations with addAnnotationAll and does not use this
        // method.
        this.owlApiOntology.getAnnotations().getAllAnnotation().forEach(a -> this.ontoMonto.addAnnotation(a));
    }

    @Override
    public void addDatatypeSet() {
        this.owlApiOntology.getOntology().getOntoDatatypeSet().forEach(e -> this.ontoMonto.addOntoDatatype(e));
    }

    @Override
    public void addDataPropertySet() {
        // Properties are copied in first and then read back from ontoMonto, so the loop also sees
        // any data property the ontology already held.
        this.owlApiOntology.getOntoDataPropertieSet().forEach(e -> this.ontoMonto.addOntoDataProperty(e));

        // We create the DataProperty Axiom only if a Datatype exist.
        for (final OntoDataPropertyI p : this.ontoMonto.getOntoDataPropertieSet()) {
            // Example: a functional property with domain {A, B} and a non-empty range yields two
            // axioms, each with EXACT participation 1; an empty range yields none.
            if (!p.getRange().isEmpty()) {
                // Functional properties get an exact participation of 1, and all others get SOME.
                final Participation participation = p.isFunctional()
                        ? new Participation(ParticipationI.ParticipationType.EXACT, 1) :
                        new Participation(ParticipationI.ParticipationType.SOME);
                for (final OntoClassI d : p.getDomain()) {
                    // The counter is static on OwlApiOntology, so it counts data axioms across
                    // every builder in the process, one per domain class.
                    OwlApiOntology.setNbDataax(OwlApiOntology.getNbDataax() + 1);
                    final OntoAxiomDataAssociation dataAxiom = new OntoAxiomDataAssociation(
                            OntoAxiomI.OntoAxiomOrigin.DECLARED,
                            OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, p, d, participation,
                            p.getRange().stream().findFirst().get());
                    this.generateAxiomAnnotation(dataAxiom);
                    this.ontoMonto.addOntoAxiom(dataAxiom);
                }
            }
        }
    }

    @Override
    public void addObjectPropertySet() {
        this.owlApiOntology.getOntoObjectPropertieSet().forEach(e -> this.ontoMonto.addOntoObjectProperty(e));

        // We create the ObjectProperty Axiom only if a Range exist.
        for (final OntoObjectPropertyI p : this.ontoMonto.getOntoObjectPropertieSet()) {
            // The same rule as for data properties applies: a property with no range gets no
            // axiom, and otherwise one class axiom is made per domain class, targeting the first
            // range class.
            if (!p.getRange().isEmpty()) {
                final Participation participation = p.isFunctional()
                        ? new Participation(ParticipationI.ParticipationType.EXACT, 1) :
                        new Participation(ParticipationI.ParticipationType.SOME);
                for (final OntoClassI d : p.getDomain()) {
                    // A static counter of class axioms, shared by every builder like the data
                    // axiom counter.
                    OwlApiOntology.setNbClassax(OwlApiOntology.getNbClassax() + 1);
                    final OntoAxiomClassAssociation classAxiom = new OntoAxiomClassAssociation(
                            OntoAxiomI.OntoAxiomOrigin.DECLARED,
                            OntoAxiomAssociationI.OntoAxiomType.ASSOCIATION, p, d, participation,
                            p.getRange().stream().findFirst().get());
                    this.generateAxiomAnnotation(classAxiom);
                    this.ontoMonto.addOntoAxiom(classAxiom);
                }
            }
        }
    }

    @Override
    public void addOntoClassSet() {
        // Classes are copied last, after all axioms have been added.
        this.owlApiOntology.getOntology().getOntoClassSet().forEach(e -> this.ontoMonto.addOntoClass(e));
    }

    @Override
    public void addOntoAxiomSet() {
        this.owlApiOntology.getOntoAxiomSet().stream().forEach(a -> this.ontoMonto.addOntoAxiom(a));
    }

    public List<File> generateReports(final String directoryPath) {
        // Report generation is delegated to the built ontology, and the returned list holds the
        // files it produces.
        return this.ontoMonto.generateReports(directoryPath);
    }

}
