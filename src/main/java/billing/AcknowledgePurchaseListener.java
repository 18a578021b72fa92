package billing;

public final class AcknowledgePurchaseListener implements x1.b_2 {
}
