/*
 * Flags COBOL MOVE statements whose TO keyword is not wholly in columns 40 to 41: init subscribes
 * to MOVE nodes, then visitNode checks the first TO descendant of each.
 */
package com.mycompany.cobol.sample.checks;

import com.sonar.sslr.api.AstNode;
import com.sonarsource.cobol.api.ast.CobolCheck;

import org.sonar.check.Priority;
import org.sonar.check.Rule;

@Rule(key = "ToKeywordPositionCheck", name = "TO Keyword Position Check", priority = Priority.CRITICAL, tags = {"convention"})
public class ToKeywordPositionCheck extends CobolCheck {

  @Override
  public void init() {
    subscribeTo(getCobolGrammar().moveStatement);
  }

  @Override
  public void visitNode(AstNode moveStatementNode) {
    AstNode toKeywordAstNode = moveStatementNode.getFirstDescendant(getCobolGrammar().dataValueTo);
    // MOVE statements without a TO descendant produce no issue.
    if (toKeywordAstNode != null) {
      int startColumn = toKeywordAstNode.getToken().getColumn();
      // The end column is inclusive: a TO starting at column 40 ends at 40+2-1 = 41 and passes.
      int endColumn = startColumn + toKeywordAstNode.getToken().getValue().length() - 1;

      // Print the columns where the TO keyword is actually found
      System.out.println(startColumn + " " + endColumn );

      // The keyword must lie entirely within columns 40 to 41
      if (startColumn < 40 || endColumn > 41) {
        reportIssue("TO keyword in MOVE statement should be within columns 40 and 41.")
                .on(toKeywordAstNode);
      }
    }
  }
}
