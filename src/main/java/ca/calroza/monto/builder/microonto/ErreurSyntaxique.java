package ca.calroza.monto.builder.microonto;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/**
 * Reports each syntax error of a MicroOnto script on the error output, with its line and column.
 */
public class ErreurSyntaxique extends BaseErrorListener {

	@Override
	public void syntaxError(final Recognizer<?, ?> recognizer, final Object offendingSymbol, final int line,
			final int charPositionInLine, final String msg, final RecognitionException e) {
		// Only prints and returns, so the parser keeps recovering and can report further errors
		// from the same script.
		System.err.println("Erreur de syntaxe ligne " + line + ", colonne " + charPositionInLine + " : " + msg);
	}
}
