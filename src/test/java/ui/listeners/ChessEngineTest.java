/*
 * Plain JUnit tests of the engine's static state, driven through its query strings. Before each
 * test the board is emptied and every square is marked moved, so castling stays off until a test
 * clears the marks. place then writes pieces straight onto the board, and newGame has left white
 * to move.
 */
package ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ChessEngineTest {

    @Before
    public void emptyBoard() {
        ChessEngine.query("newGame");
        Arrays.fill(ChessEngine.board, ' ');
        Arrays.fill(ChessEngine.moved, true);
    }

    /** Puts pieces given as letter and square, e.g. "K04". */
    private static void place(String... pieces) {
        for (String piece : pieces) {
            ChessEngine.board[Integer.parseInt(piece.substring(1))] = piece.charAt(0);
        }
    }

    @Test
    public void findsMateInOneForEachColour() {
        // Back-rank mates: white rook a1-a8, black rook a8-a1.
        place("K06", "P13", "P14", "P15", "R00", "k62", "p53", "p54", "p55");
        // Rook a1 to a8 mates the king on g8, which its own f7, g7 and h7 pawns box in; a mate
        // nearer the root scores higher.
        assertEquals("R0056,", ChessEngine.query("suggestMove,white"));
        emptyBoard();
        place("k62", "p53", "p54", "p55", "r56", "K06", "P13", "P14", "P15");
        assertEquals("r5600,", ChessEngine.query("suggestMove,black"));
    }

    @Test
    public void answersNothingWhenCheckmatedOrStalemated() {
        // The rook on a1 checks the king on g1 behind its pawns; with no legal move, best stays ""
        // and the answer is empty.
        place("K06", "P13", "P14", "P15", "r00", "k60");
        assertEquals("", ChessEngine.query("suggestMove,white"));
        assertEquals("true", ChessEngine.query("inCheck,white"));
        emptyBoard();
        // The queen on c7 covers a7, b7 and b8 without attacking a8, which is stalemate.
        place("k56", "K04", "Q50");
        assertEquals("", ChessEngine.query("suggestMove,black"));
        assertEquals("false", ChessEngine.query("inCheck,black"));
    }

    @Test
    public void pinnedPieceAndKingIntoCheckAreNotLegal() {
        // The knight on e2 is pinned by the rook on e8; the king may not step onto the d-file.
        place("K04", "N12", "r60", "r59", "k63");
        String moves = ChessEngine.query("legalMoves,white");
        assertFalse(moves.contains("N12"));
        assertFalse(moves.contains("K0403"));
        assertFalse(moves.contains("K0411"));
        // The trailing comma makes the match exact rather than a prefix of a longer move.
        assertTrue(moves.contains("K0405,"));
    }

    @Test
    public void castlesOnlyWhenAllowed() {
        place("K04", "R07", "R00", "k60", "r63");
        // Cleared after placing, so the king and both rooks count as unmoved.
        Arrays.fill(ChessEngine.moved, false);
        // Stripping every ordinary king and rook move leaves only the two castles, short side
        // first.
        assertEquals("K-0-0R,K0-0-0,", ChessEngine.query("legalMoves,white").replaceAll("[KR]\\d{4},", ""));
        ChessEngine.query("move,K-0-0R");
        assertEquals('K', ChessEngine.board[6]);
        assertEquals('R', ChessEngine.board[5]);
        // A black rook on d8 attacks d1, a square the king crosses on the long side.
        emptyBoard();
        place("K04", "R07", "R00", "k62", "r59");
        Arrays.fill(ChessEngine.moved, false);
        String moves = ChessEngine.query("legalMoves,white");
        assertTrue(moves.contains("K-0-0R,"));
        assertFalse(moves.contains("K0-0-0"));
        // A moved king castles no more.
        ChessEngine.moved[4] = true;
        assertFalse(ChessEngine.query("legalMoves,white").contains("0-0"));
    }

    @Test
    public void takesEnPassant() {
        ChessEngine.query("newGame");
        // e2-e4, a7-a5, e4-e5, d7-d5; black's double step sets the en passant square to (51 + 35)
        // / 2 = 43, which is d6.
        for (String move : new String[] {"P1228", "p4840", "P2836", "p5135"}) {
            ChessEngine.query("move," + move);
        }
        assertTrue(ChessEngine.query("legalMoves,white").contains("P3643,"));
        String board = ChessEngine.query("move,P3643");
        // The captured pawn is taken from 43 - 8 = 35, not from the square moved to.
        assertEquals(' ', board.charAt(35));
        assertEquals('P', board.charAt(43));
    }

    @Test
    public void promotesToQueen() {
        place("K04", "P52", "k63");
        // e7 to e8 reaches rank 7, so the pawn becomes a queen.
        assertEquals('Q', ChessEngine.query("move,P5260").charAt(60));
        place("p11");
        // play does not check the turn, so the black pawn moves straight after; d2 to d1 reaches
        // rank 0.
        assertEquals('q', ChessEngine.query("move,p1103").charAt(3));
    }
}
