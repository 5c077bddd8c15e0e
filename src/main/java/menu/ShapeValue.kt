package menu

/** Tile shape of the "more" page: rounded, square, or (else) circle. */
enum class ShapeValue {
    ROUNDED,
    SQUARE,
    CIRCLE,
}
