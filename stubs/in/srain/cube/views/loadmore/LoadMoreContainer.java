// Replacement for cube-sdk's LoadMoreContainer (cube-sdk 1.0.44 has the package, not the API the app calls): what a LoadMoreHandler is handed.
package in.srain.cube.views.loadmore;

public interface LoadMoreContainer {
}
