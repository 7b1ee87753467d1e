package ca.calroza.monto;

import ca.calroza.monto.builder.owlapi.OwlApiOntologyConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

/**
 * The ConfigurationLoader class is responsible for loading ontology configurations from a YAML file.
 * It provides static methods to read a configuration file and create an OwlApiOntologyConfiguration
 * object.
 */
public class ConfigurationLoader {

    /**
     * Loads the OwlApiOntologyConfiguration from the specified YAML configuration file.
     *
     * @param configFile The YAML configuration file to load.
     * @return An instance of OwlApiOntologyConfiguration, or null if the file is not found or cannot be read.
     */
    public static OwlApiOntologyConfiguration loadConfiguration(File configFile) {

        // Stays null on any I/O failure, because both catch blocks fall through to the return.
        OwlApiOntologyConfiguration config = null;
        try (InputStream input = new FileInputStream(configFile)) {
            // Create a Yaml instance with a Constructor for OwlApiOntologyConfiguration
            Constructor constructor = new Constructor(OwlApiOntologyConfiguration.class, new LoaderOptions());
            Yaml yaml = new Yaml(constructor);

            // Load data from the YAML file into an OwlApiOntologyConfiguration object
            config = yaml.load(input);
            // Fills in the directory only when the YAML leaves it null or empty. For a file at
            // /a/conf/x.yaml the directory becomes /a, the parent of the file's own folder. If the
            // YAML document is empty, load returns null and this line throws NullPointerException.
            if (config.getConfigDirectoryPath() == null || config.getConfigDirectoryPath().isEmpty()) {
                // The absolute form, so a bare file name has the working directory as its folder.
                File configDirectory = configFile.getAbsoluteFile().getParentFile();
                config.setConfigDirectoryPath(configDirectory.getParent());
            }

        } catch (FileNotFoundException e) {
            // A missing file is reported here and the method returns null, so callers must check
            // the result.
            System.err.println(" Configuration file not found on :" + configFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Loads the default OwlApiOntologyConfiguration from the YAML configuration resource.
     *
     * @return An instance of OwlApiOntologyConfiguration, or null if the resource is not found.
     */
    public static OwlApiOntologyConfiguration loadDefaultConfiguration() {
        OwlApiOntologyConfiguration config = null;

        // Load the YAML configuration file
        try (InputStream input = ConfigurationLoader.class.getClassLoader().getResourceAsStream("default_ontology_config" +
                ".yaml")) {
            // getResourceAsStream returns null when the resource is not on the classpath. In that case
            // the method returns null instead of throwing.
            if (input != null) {
                // Create a Yaml instance with a Constructor for OwlApiOntologyConfiguration
                Constructor constructor = new Constructor(OwlApiOntologyConfiguration.class, new LoaderOptions());
                Yaml yaml = new Yaml(constructor);

                // Load data from the YAML file into an OwlApiOntologyConfiguration object
                config = yaml.load(input);
            } else {
                System.err.println("Default configuration file default_ontology_config.yaml not found on");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

}
