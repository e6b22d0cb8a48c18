package ui.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's engine, asked through "command,argument" queries. Squares run 0-63 (0 = a1, 7 = h1,
 * 63 = h8); white pieces are upper case, black lower case and an empty square is a space. A move
 * is the piece, its from square and its to square in two digits each ("P1228" is e2-e4), or one of
 * the castling forms "K-0-0R", "K0-0-0", "k-0-0r" and "k0-0-0"; a pawn reaching the last rank
 * becomes a queen.
 */
public class ChessEngine {

    /**
     * Index 0 is a1, so the first 16 characters are white's back rank and pawns.
     */
    public static final String START = "RNBQKBNRPPPPPPPP" + " ".repeat(32) + "pppppppprnbqkbnr";
    public static final String PIECES = "PNBRQK";
    /**
     * Values follow the order of PIECES. The king counts 0 because both kings are always on the
     * board.
     */
    public static final int[] VALUES = {100, 300, 300, 500, 900, 0};
    public static final int MATE = 100000;
    /** Plies searched for a suggestion. */
    public static final int SUGGEST_DEPTH = 3;

    public static char[] board = START.toCharArray();
    /** Squares that a piece has left or entered: a king or rook on one may not castle. */
    public static boolean[] moved = new boolean[64];
    /** The square a pawn may take en passant on, or -1. */
    public static int enPassant = -1;
    public static boolean whiteToMove = true;
    public static String best;

    /**
     * newGame, move,MOVE and aiMove,STRENGTH (0-3) answer the board after, 64 characters;
     * legalMoves,SIDE the side's moves, each followed by a comma; suggestMove,SIDE the side's best
     * move followed by a comma, or "" when it has none; inCheck,SIDE "true" or "false".
     */
    public static String query(String query) {
        String[] parts = query.split(",");
        // Any argument other than "white" means black.
        boolean white = parts.length > 1 && parts[1].equals("white");
        switch (parts[0]) {
            case "newGame":
                board = START.toCharArray();
                moved = new boolean[64];
                enPassant = -1;
                whiteToMove = true;
                break;
            case "move":
                play(parts[1]);
                break;
            case "aiMove":
                // Strength 0-3 becomes a search of 1-4 plies.
                if (!bestMove(whiteToMove, Integer.parseInt(parts[1]) + 1).isEmpty()) {
                    play(best);
                }
                break;
            case "legalMoves":
                StringBuilder sb = new StringBuilder();
                for (String move : moves(white)) {
                    sb.append(move).append(',');
                }
                return sb.toString();
            case "suggestMove":
                // The comma matches the legalMoves format, so callers can split both the same way.
                return bestMove(white, SUGGEST_DEPTH).isEmpty() ? "" : best + ",";
            case "inCheck":
                return String.valueOf(attacked(king(white), !white));
            default:
                return "";
        }
        // newGame, move and aiMove all answer the board after the command.
        return new String(board);
    }

    /** Searches the side's moves depth plies deep and answers the best, or "" when it has none. */
    public static String bestMove(boolean white, int depth) {
        // The search plays for whiteToMove, so it is set to the asked side and restored
        // afterwards. The board itself is restored move by move inside search.
        boolean toMove = whiteToMove;
        whiteToMove = white;
        best = "";
        // No score reaches ±2 * MATE: mates score MATE - ply and material stays far below that. So
        // the first root move always beats alpha and sets best.
        search(depth, -2 * MATE, 2 * MATE, 0);
        whiteToMove = toMove;
        return best;
    }

    /** Minimax with alpha-beta, scored for the side to move; a mate nearer the root counts more. */
    public static int search(int depth, int alpha, int beta, int ply) {
        // At the leaf, material is counted from the view of the side to move.
        if (depth == 0) {
            int score = 0;
            for (char piece : board) {
                if (piece != ' ') {
                    int value = VALUES[PIECES.indexOf(Character.toUpperCase(piece))];
                    score += Character.isUpperCase(piece) == whiteToMove ? value : -value;
                }
            }
            return score;
        }
        List<String> moves = moves(whiteToMove);
        if (moves.isEmpty()) {
            // A side with no move scores ply - MATE if mated and 0 if stalemated. Mate at ply 1
            // gives -99999.
            return attacked(king(whiteToMove), !whiteToMove) ? ply - MATE : 0;
        }
        for (String move : moves) {
            // play changes board, moved, enPassant and the turn. All four are put back before the
            // next move is tried.
            char[] oldBoard = board.clone();
            boolean[] oldMoved = moved.clone();
            int oldEnPassant = enPassant;
            play(move);
            int score = -search(depth - 1, -beta, -alpha, ply + 1);
            board = oldBoard;
            moved = oldMoved;
            enPassant = oldEnPassant;
            whiteToMove = !whiteToMove;
            if (score > alpha) {
                alpha = score;
                // Only root moves are kept; deeper plies only feed the score.
                if (ply == 0) {
                    best = move;
                }
                // The opponent already has a better line elsewhere, so the remaining moves cannot
                // change the result.
                if (alpha >= beta) {
                    break;
                }
            }
        }
        return alpha;
    }

    /** The side's legal moves: those that leave its own king unattacked. */
    public static List<String> moves(boolean white) {
        List<String> moves = new ArrayList<>();
        for (int from = 0; from < 64; from++) {
            char piece = board[from];
            if (piece == ' ' || Character.isUpperCase(piece) != white) {
                continue;
            }
            boolean pawn = Character.toUpperCase(piece) == 'P';
            for (int to : attacks(from)) {
                // A pawn may step diagonally onto an empty square only on the en-passant square of
                // the right rank: row 5 for white, row 2 for black. Other pieces may go to any
                // empty square or capture an enemy piece.
                if (board[to] == ' ' ? !pawn || to == enPassant && to / 8 == (white ? 5 : 2)
                        : Character.isUpperCase(board[to]) != white) {
                    moves.add(String.format("%c%02d%02d", piece, from, to));
                }
            }
            int step = white ? 8 : -8;
            // Pawns never stand on the last rank, because play promotes them. So from + step stays
            // within 0-63.
            if (pawn && board[from + step] == ' ') {
                moves.add(String.format("%c%02d%02d", piece, from, from + step));
                if (from / 8 == (white ? 1 : 6) && board[from + 2 * step] == ' ') {
                    moves.add(String.format("%c%02d%02d", piece, from, from + 2 * step));
                }
            }
        }
        int king = white ? 4 : 60;
        char rook = white ? 'R' : 'r';
        // The king must stand unmoved on its home square and not be in check. Its destination
        // square is checked later by the legality filter.
        if (board[king] == (white ? 'K' : 'k') && !moved[king] && !attacked(king, !white)) {
            // Only the square the king crosses is tested here. The square it lands on is tested by
            // the removeIf below.
            if (board[king + 3] == rook && !moved[king + 3] && board[king + 1] == ' '
                    && board[king + 2] == ' ' && !attacked(king + 1, !white)) {
                moves.add(white ? "K-0-0R" : "k-0-0r");
            }
            if (board[king - 4] == rook && !moved[king - 4] && board[king - 1] == ' '
                    && board[king - 2] == ' ' && board[king - 3] == ' ' && !attacked(king - 1, !white)) {
                moves.add(white ? "K0-0-0" : "k0-0-0");
            }
        }
        // Each candidate is played and undone. play always flips the turn, so flipping it back
        // restores it.
        moves.removeIf(move -> {
            char[] oldBoard = board.clone();
            boolean[] oldMoved = moved.clone();
            int oldEnPassant = enPassant;
            play(move);
            boolean illegal = attacked(king(white), !white);
            board = oldBoard;
            moved = oldMoved;
            enPassant = oldEnPassant;
            whiteToMove = !whiteToMove;
            return illegal;
        });
        return moves;
    }

    /** Plays a move and passes the turn. */
    public static void play(String move) {
        // The first letter's case picks the king's home square for castling.
        int king = Character.isUpperCase(move.charAt(0)) ? 4 : 60;
        int oldEnPassant = enPassant;
        enPassant = -1;
        // "K-0-0R" has '-' second and is the short side. "K0-0-0" is the only other six-character
        // form and is the long side.
        if (move.charAt(1) == '-') {
            shift(king, king + 2);
            shift(king + 3, king + 1);
        } else if (move.length() == 6) {
            shift(king, king - 2);
            shift(king - 4, king - 1);
        } else {
            int from = Integer.parseInt(move.substring(1, 3));
            int to = Integer.parseInt(move.substring(3, 5));
            if (Character.toUpperCase(board[from]) == 'P') {
                // A pawn changing file onto the en-passant square captures the pawn behind it. For
                // example, P3643 removes the pawn on 35.
                if (to == oldEnPassant && from % 8 != to % 8) {
                    board[to - (to > from ? 8 : -8)] = ' ';
                }
                if (Math.abs(to - from) == 16) {
                    // For example, a double step from 12 to 28 leaves 20 open to en passant.
                    enPassant = (from + to) / 2;
                }
                if (to / 8 == 0 || to / 8 == 7) {
                    // The piece is replaced before shift, so the queen is what arrives on the last
                    // rank.
                    board[from] = Character.isUpperCase(board[from]) ? 'Q' : 'q';
                }
            }
            shift(from, to);
        }
        whiteToMove = !whiteToMove;
    }

    public static void shift(int from, int to) {
        board[to] = board[from];
        board[from] = ' ';
        // Both squares are marked, so a rook captured on its home square also blocks castling on
        // that side.
        moved[from] = true;
        moved[to] = true;
    }

    public static int king(boolean white) {
        return new String(board).indexOf(white ? 'K' : 'k');
    }

    /** Whether a piece of the given side attacks the square. */
    public static boolean attacked(int square, boolean byWhite) {
        for (int from = 0; from < 64; from++) {
            if (board[from] != ' ' && Character.isUpperCase(board[from]) == byWhite
                    && attacks(from).contains(square)) {
                return true;
            }
        }
        return false;
    }

    /** The squares that the piece on from attacks; for a pawn, its two diagonals. */
    public static List<Integer> attacks(int from) {
        char piece = board[from];
        List<Integer> squares = new ArrayList<>();
        int[] steps;
        boolean slides = false;
        switch (Character.toUpperCase(piece)) {
            case 'P':
                // Pawns attack only diagonally. Their forward steps are added in moves().
                steps = Character.isUpperCase(piece) ? new int[] {7, 9} : new int[] {-7, -9};
                break;
            case 'N':
                steps = new int[] {6, 10, 15, 17, -6, -10, -15, -17};
                break;
            case 'B':
                steps = new int[] {7, 9, -7, -9};
                slides = true;
                break;
            case 'R':
                steps = new int[] {1, 8, -1, -8};
                slides = true;
                break;
            default:
                steps = new int[] {1, 7, 8, 9, -1, -7, -8, -9};
                // The king and queen share the eight directions; only the queen slides.
                slides = piece == 'Q' || piece == 'q';
        }
        for (int step : steps) {
            // A step that changes the file by more than two has run off the board's edge.
            for (int at = from, to = at + step; to >= 0 && to < 64 && Math.abs(to % 8 - at % 8) <= 2;
                    at = to, to += step) {
                squares.add(to);
                // The first occupied square is still included, so captures are listed. Own pieces
                // on it are removed in moves().
                if (!slides || board[to] != ' ') {
                    break;
                }
            }
        }
        return squares;
    }
}
