/*
 * Parses one reduction axiom with the generated ANTLR lexer and parser, then walks the finished
 * tree with a listener that records every rule it enters. The recorded list is therefore a
 * depth-first, pre-order trace of the parse tree, with the text each rule matched.
 */
package ca.calroza.monto.builder.microonto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ca.calroza.antlr.gen.ReductionBaseListener;
import ca.calroza.antlr.gen.ReductionLexer;
import ca.calroza.antlr.gen.ReductionParser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.jupiter.api.Test;

/**
 * The Reduction grammar parses an axiom: a domain, an operator and a range.
 */
class ReductionParserTest {

	@Test
	void axiomIsWalkedRuleByRule() {
		// The lexer tokenises the string, the token stream buffers the tokens, and the parser
		// reads them. Calling parser.axiom() starts the parse at the axiom rule.
		ReductionParser parser = new ReductionParser(
				new CommonTokenStream(new ReductionLexer(CharStreams.fromString("Professor [1,n] writes (Book or Article)"))));
		List<String> rules = new ArrayList<>();
		new ParseTreeWalker().walk(new ReductionBaseListener() {
			@Override
			public void enterEveryRule(ParserRuleContext ctx) {
				// getText joins the matched tokens without whitespace, so "Professor [1,n] writes"
				// is recorded as "Professor[1,n]writes". The axiom's text ends in "<EOF>" because
				// that rule also consumes the end-of-file token.
				rules.add(ReductionParser.ruleNames[ctx.getRuleIndex()] + ":" + ctx.getText());
			}
		}, parser.axiom());

		// ANTLR's default error strategy recovers and still builds a tree, so the rule list alone
		// would not show a bad parse. The error count has to be checked as well.
		assertEquals(0, parser.getNumberOfSyntaxErrors());
		// Domain comes before operator, and operator before range. The parenthesised range nests a
		// complexExp, whose two operands are each a simpleExp.
		assertEquals(List.of("axiom:Professor[1,n]writes(BookorArticle)<EOF>", "domain:Professor",
				"simpleExp:Professor", "operator:[1,n]writes", "qt:[1,n]", "property:writes",
				"range:(BookorArticle)", "complexExp:(BookorArticle)", "simpleExp:Book", "simpleExp:Article"), rules);
	}
}
