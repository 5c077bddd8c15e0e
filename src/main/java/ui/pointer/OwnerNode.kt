package ui.pointer

interface OwnerNode:v0.f_2.b_2{
    fun getRootNode(): RootNode
}
