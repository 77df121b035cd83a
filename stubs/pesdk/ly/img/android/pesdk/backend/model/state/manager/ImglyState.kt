// Stand-in for the editor SDK's ImglyState: the base of runtime (not parcelled) observable states.
package ly.img.android.pesdk.backend.model.state.manager

open class ImglyState : StateObservable<Enum<*>>()
