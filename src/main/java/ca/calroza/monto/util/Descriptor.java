package ca.calroza.monto.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

/**
 * Builds a text report, line by line, with titles and sub-titles, and writes it to a file.
 */
public class Descriptor {

	private static final String TITRE = "=======================================================";

	private static final String SOUSTITRE = "-------------------------------------------------------";

	private final StringBuilder texte = new StringBuilder();

	/**
	 * Add a title framed by two lines.
	 *
	 * @param titre the title
	 */
	public void titre(String titre) {
		// The leading newline keeps a title from joining the line before it. The title itself is
		// indented by one space.
		texte.append("\n").append(TITRE).append("\n ").append(titre).append("\n").append(TITRE).append("\n");
	}

	/**
	 * Add a sub-title followed by a line.
	 *
	 * @param soustitre the sub-title
	 */
	public void soustitre(String soustitre) {
		texte.append("\n ").append(soustitre).append("\n").append(SOUSTITRE).append("\n");
	}

	/**
	 * Add a line.
	 *
	 * @param ligne the line
	 * @return the added line
	 */
	public String ajouter(String ligne) {
		texte.append(ligne).append("\n");
		// Returns the same line, so a call can sit inside an expression that also uses it.
		return ligne;
	}

	/**
	 * Add an empty line.
	 */
	public void sauterLigne() {
		texte.append("\n");
	}

	/**
	 * Add a line for each element.
	 *
	 * @param elements the elements
	 */
	public void ajouterListe(Stream<?> elements) {
		ajouterListe("", elements);
	}

	/**
	 * Add a line for each element, after the given text.
	 *
	 * @param entete   the text before each element
	 * @param elements the elements
	 */
	public void ajouterListe(String entete, Stream<?> elements) {
		// Consumes the stream, so it cannot be passed again. Each element is written through its
		// toString.
		elements.forEach(e -> ajouter(entete + e));
	}

	/**
	 * Write the text in a file, creating its folder when needed.
	 *
	 * @param chemin the path of the file
	 * @return the file
	 */
	public File creerFichier(String chemin) {
		File fichier = new File(chemin);
		try {
			// A bare file name has no parent, so no folder is created for it.
			if (fichier.getParentFile() != null) {
				Files.createDirectories(fichier.getParentFile().toPath());
			}
			// Writes the whole text at once, replacing any earlier content of the file.
			Files.writeString(fichier.toPath(), texte, StandardCharsets.UTF_8);
		} catch (IOException e) {
			// On failure only this message is printed, and the File is still returned, so the
			// result alone does not show whether writing succeeded.
			System.err.println("Impossible de cr\u00e9er le fichier : " + fichier.getAbsolutePath());
		}
		return fichier;
	}

	@Override
	public String toString() {
		return texte.toString();
	}
}
