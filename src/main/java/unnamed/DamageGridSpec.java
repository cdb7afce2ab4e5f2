package unnamed;

/** A commander damage grid: rows by columns, cells row by row holding entry indexes (-1: empty). */
public final class DamageGridSpec {
    public final int rows;
    public final int columns;
    public final int[] cells;

    public DamageGridSpec(int rows, int columns, int[] cells) {
        this.rows = rows;
        this.columns = columns;
        this.cells = cells;
    }
}
