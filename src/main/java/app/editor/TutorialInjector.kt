package app.editor

/**
 * Marks the fragment component that injects IxvoNiaFragment (HiltBaseFragment type 9).
 */
interface TutorialInjector
