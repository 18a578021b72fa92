package view;

/**
 * State that ViewHelper keeps per view.
 */
public final class ViewState {
}
