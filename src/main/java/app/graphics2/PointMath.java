/*
 * Small static helpers for points and numbers, plus a step that adds a matching node to a
 * traversal result list. PathUtils.trimPath uses floorMod to wrap distances into a path's length.
 */
package app.graphics2;

import android.graphics.PointF;

import java.util.ArrayList;

import app.content.NamedNode;
import app.traversal.TraversalState;

/** Вспомогательные математические функции. */
public final class PointMath {

    /** Точка начала координат. */
    public static final PointF ORIGIN = new PointF();

    /** Возвращает сложение двух векторов. */
    public static PointF addPoints(PointF a, PointF b) {
        // Returns a new PointF and leaves both inputs unchanged.
        return new PointF(a.x + b.x, a.y + b.y);
    }

    /** Зарезать, чтобы не вышло за рамки. */
    public static float clamp(float value, float min, float max) {
        // If min is greater than max, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    /** Выполнить modulo для диапазона n. */
    public static int floorMod(float x, float n) {
        // Both arguments are truncated toward zero to int first, so fractions are dropped. An n
        // below 1 gives a zero modulus, and the division then throws ArithmeticException.
        int val = (int) x;
        int mod = (int) n;
        int floor = val / mod;
        boolean sameSigns = (val ^ mod) >= 0;
        int rest = val % mod;
        // When the signs differ and there is a remainder, the quotient is floored, so the result
        // takes the sign of n. For x -30.5 and n 100: val -30, floor 0, rest -30, judg -1, result
        // 70.
        int judg = !sameSigns && rest != 0 ? floor - 1 : floor;
        return val - (judg * mod);
    }

    /** Добавить узел, если он соответствует пути. */
    public static void collectMatchingNode(TraversalState state,
                                           int level,
                                           ArrayList answer,
                                           TraversalState parent,
                                           NamedNode node) {
        // Only a node whose name matches at this level is added. The added state is built on
        // parent with the node's name appended to its names, then wrapped in one more state that
        // carries the node itself.
        if (state.matches(level, node.getName())) {
            String nextName = node.getName();
            TraversalState next = new TraversalState(parent);
            next.names.add(nextName);
            TraversalState resolved = new TraversalState(next);
            resolved.node = node;
            answer.add(resolved);
        }
    }
}
