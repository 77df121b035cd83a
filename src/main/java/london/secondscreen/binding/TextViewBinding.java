package london.secondscreen.binding;

/**
 * Empty class; it declares no binding adapters or other members.
 */
public class TextViewBinding {
}
