package ca.calroza.monto.facade.owlapi;

import java.io.File;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.MissingImportHandlingStrategy;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.util.AutoIRIMapper;

/**
 * Utility class to load an OWL ontology from a local OWL file.
 *
 * This class encapsulates the logic for creating an OWLOntologyManager, loading
 * OWL ontology files into memory, and configuring import resolution using
 * OWLOntologyLoaderConfiguration. It provides a clean interface for working
 * with ontologies using the OWL API.
 *
 */
public class OwlOntologyLoader {

	/** Ontology manager instance responsible for loading operations. */
	private final OWLOntologyManager manager;

	public OwlOntologyLoader() {
		this.manager = OWLManager.createOWLOntologyManager();
	}

	/**
	 * Loads an OWL ontology from the specified local file.
	 *
	 * @param owlFile     the local OWL file to load
	 * @param withImports if true, imports are resolved from an "imports" folder
	 *                    next to the OWL file, when that folder exists
	 * @return the loaded OWLOntology instance
	 * @throws OWLOntologyCreationException if the ontology cannot be created
	 */
	public OWLOntology loadOntology(File owlFile, boolean withImports) throws OWLOntologyCreationException {

		// missing imports are ignored silently
		OWLOntologyLoaderConfiguration loadConfig = new OWLOntologyLoaderConfiguration();
		// With SILENT, an import that cannot be resolved does not abort loading; its content is
		// missing from the result.
		loadConfig = loadConfig.setMissingImportHandlingStrategy(MissingImportHandlingStrategy.SILENT);
		manager.setOntologyLoaderConfiguration(loadConfig);

		if (withImports) {
			configureImports(owlFile); // Only an import path must be configured.
		}
		return manager.loadOntologyFromOntologyDocument(owlFile);

	}

	private void configureImports(File owlFile) {
		// The imports folder is looked up as a sibling of the OWL file. A file with no parent
		// directory yields a path starting with "null".
		File imports = new File(owlFile.getParent() + "/imports");
		if (imports.exists()) {
			// With the false flag, AutoIRIMapper scans only the imports folder itself, not its
			// subfolders.
			AutoIRIMapper mapper = new AutoIRIMapper(imports, false);
			manager.getIRIMappers().add(mapper);
		}

	}

	/**
	 * Returns the underlying OWLOntologyManager instance.
	 *
	 * @return the manager used for ontology loading
	 */
	public OWLOntologyManager getManager() {
		return this.manager;
	}
}
