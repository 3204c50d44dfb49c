// Stand-in for the COBOL analyzer: its check API, and a run of the checks in main.
package com.sonarsource.cobol.api.ast;

import com.sonar.sslr.api.*;
import com.sonar.sslr.impl.*;
import com.sonar.sslr.impl.channel.*;
import java.io.File;
import java.util.ServiceLoader;

public abstract class CobolCheck {
  public static class CobolGrammar {
    public final AstNodeType moveStatement = new AstNodeType() {}, dataValueTo = new AstNodeType() {};
  }
  public interface Issue { void on(AstNode node); }
  private static final CobolGrammar GRAMMAR = new CobolGrammar();
  private AstNodeType[] subscribedTypes;

  public abstract void init();
  public abstract void visitNode(AstNode node);

  public CobolGrammar getCobolGrammar() {
    return GRAMMAR;
  }
  public void subscribeTo(AstNodeType... types) {
    subscribedTypes = types;
  }
  public Issue reportIssue(String message) {
    return node -> System.out.println(node.getToken().getLine() + ": " + message);
  }

  public static void main(String[] args) {
    // Unlike a real COBOL parse, the tree holds only MOVE nodes under root, each with its
    // following TO words; a TO before any MOVE sits on root.
    AstNode root = new AstNode(null, "root", null), moveStatement = root;
    for (Token token : Lexer.builder().withChannel(new RegexpChannel(GenericTokenType.LITERAL, "\\S+"))
        .withChannel(new BlackHoleChannel("\\s+")).build().lex(new File(args[0]))) {
      String word = token.getValue();
      if (word.equalsIgnoreCase("MOVE")) {
        root.addChild(moveStatement = new AstNode(GRAMMAR.moveStatement, word, token));
      } else if (word.equalsIgnoreCase("TO")) {
        moveStatement.addChild(new AstNode(GRAMMAR.dataValueTo, word, token));
      }
    }
    for (CobolCheck check : ServiceLoader.load(CobolCheck.class)) {
      check.init();
      root.getDescendants(check.subscribedTypes).forEach(check::visitNode);
    }
  }
}
